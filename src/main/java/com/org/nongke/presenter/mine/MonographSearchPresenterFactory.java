/*
 * Dagger Factory for MonographSearchPresenter; get() makes a new presenter over the DataManager
 * obtained from dataManagerProvider. It passes the presenter to membersInjector and returns it
 * only after its injected members are set.
 */
package com.org.nongke.presenter.mine;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new MonographSearchPresenter over the DataManager on every get().
 */
public final class MonographSearchPresenterFactory implements Factory<MonographSearchPresenter> {
  private final MembersInjector<MonographSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public MonographSearchPresenterFactory(MembersInjector<MonographSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // These asserts are no-ops with Java assertions disabled, in which case a null argument
    // surfaces later as an exception from get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MonographSearchPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MonographSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<MonographSearchPresenter> create(MembersInjector<MonographSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new MonographSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
