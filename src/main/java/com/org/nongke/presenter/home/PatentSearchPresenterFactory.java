/*
 * Dagger Factory that constructs PatentSearchPresenter on each get(), around the DataManager
 * obtained from dataManagerProvider. It passes the presenter through membersInjector and returns
 * it; create() is a static wrapper over the constructor.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new PatentSearchPresenter over the DataManager on every get().
 */
public final class PatentSearchPresenterFactory implements Factory<PatentSearchPresenter> {
  private final MembersInjector<PatentSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public PatentSearchPresenterFactory(MembersInjector<PatentSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Java assertions are off unless enabled at runtime, so a null passed here is not necessarily
    // caught now and would fail on first use in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PatentSearchPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PatentSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<PatentSearchPresenter> create(MembersInjector<PatentSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new PatentSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
