/*
 * Creates HomePresenter instances for Dagger: the static create() just wraps the constructor, and
 * get() builds the presenter around the provider's current DataManager before member injection
 * runs on it.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new HomePresenter over the DataManager on every get().
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Checked only when Java assertions are on; with them off, a null injector or provider is
    // stored and breaks at the next get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HomePresenter(dataManagerProvider.get()));
  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new HomePresenterFactory(membersInjector, dataManagerProvider);
  }
}
