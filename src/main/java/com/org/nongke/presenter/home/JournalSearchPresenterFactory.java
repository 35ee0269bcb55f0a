/*
 * Makes JournalSearchPresenter objects for Dagger; get() asks dataManagerProvider for a
 * DataManager and constructs the presenter with it. It then hands the presenter to
 * membersInjector, which sets any injected members before the object is returned.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new JournalSearchPresenter over the DataManager on every get().
 */
public final class JournalSearchPresenterFactory implements Factory<JournalSearchPresenter> {
  private final MembersInjector<JournalSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public JournalSearchPresenterFactory(MembersInjector<JournalSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // These asserts only fire when Java assertions are enabled, so a null here may instead surface
    // as an exception inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public JournalSearchPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new JournalSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<JournalSearchPresenter> create(MembersInjector<JournalSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new JournalSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
