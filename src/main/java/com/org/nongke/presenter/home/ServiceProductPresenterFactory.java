/*
 * Dagger Factory for ServiceProductPresenter: get() passes the provider's current DataManager to
 * the constructor. It then lets membersInjector set the remaining injected members and returns
 * that object; nothing is reused between calls.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ServiceProductPresenter over the DataManager on every get().
 */
public final class ServiceProductPresenterFactory implements Factory<ServiceProductPresenter> {
  private final MembersInjector<ServiceProductPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ServiceProductPresenterFactory(MembersInjector<ServiceProductPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Enforced only when Java assertions are enabled; otherwise a null argument is stored and
    // fails in get() when it is dereferenced.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ServiceProductPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ServiceProductPresenter(dataManagerProvider.get()));
  }

  public static Factory<ServiceProductPresenter> create(MembersInjector<ServiceProductPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ServiceProductPresenterFactory(membersInjector, dataManagerProvider);
  }
}
