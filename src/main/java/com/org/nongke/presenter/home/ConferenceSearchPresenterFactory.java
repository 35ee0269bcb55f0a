/*
 * Supplies ConferenceSearchPresenter to Dagger: each get() builds the presenter from one
 * dataManagerProvider.get() result and then lets membersInjector fill its members, so
 * member-injected values are not yet set while the constructor runs.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ConferenceSearchPresenter over the DataManager on every get().
 */
public final class ConferenceSearchPresenterFactory implements Factory<ConferenceSearchPresenter> {
  private final MembersInjector<ConferenceSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ConferenceSearchPresenterFactory(MembersInjector<ConferenceSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ConferenceSearchPresenter get() {
    // Whether two presenters share a DataManager rests on what dataManagerProvider returns; this
    // factory asks it once per get() and caches nothing.
    return MembersInjectors.injectMembers(membersInjector, new ConferenceSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<ConferenceSearchPresenter> create(MembersInjector<ConferenceSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ConferenceSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
