/*
 * Dagger Factory for CgPresenter: get() first runs the constructor with the DataManager that
 * dataManagerProvider returns. It then passes the object to membersInjector, so any injected
 * members are set before the presenter is returned.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new CgPresenter over the DataManager on every get().
 */
public final class CgPresenterFactory implements Factory<CgPresenter> {
  private final MembersInjector<CgPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public CgPresenterFactory(MembersInjector<CgPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Java asserts run only with assertions enabled; otherwise a null argument is kept and the
    // failure shows up in get() instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CgPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new CgPresenter(dataManagerProvider.get()));
  }

  public static Factory<CgPresenter> create(MembersInjector<CgPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new CgPresenterFactory(membersInjector, dataManagerProvider);
  }
}
