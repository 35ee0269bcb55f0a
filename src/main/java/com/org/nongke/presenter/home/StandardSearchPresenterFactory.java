/*
 * Builds StandardSearchPresenter for Dagger; each get() obtains a DataManager from
 * dataManagerProvider, constructs the presenter, then runs membersInjector over it before
 * returning it.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new StandardSearchPresenter over the DataManager on every get().
 */
public final class StandardSearchPresenterFactory implements Factory<StandardSearchPresenter> {
  private final MembersInjector<StandardSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public StandardSearchPresenterFactory(MembersInjector<StandardSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StandardSearchPresenter get() {
    // Member injection follows construction, and the Kotlin constructor's non-null check throws
    // first if dataManagerProvider yields null.
    return MembersInjectors.injectMembers(membersInjector, new StandardSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<StandardSearchPresenter> create(MembersInjector<StandardSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Same as calling the constructor, with the result typed as Factory.
    return new StandardSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
