package com.org.nongke.di.component;

import com.org.nongke.model.DataManager;

/**
 * The app-wide component: the one DataManager that every activity and fragment component hands
 * to its presenters.
 */
public interface AppComponent {
  DataManager getDataManager();
}
