/*
 * Creates MinePresenter for Dagger: create() wraps the constructor, and get() constructs the
 * presenter from the provider's DataManager, then applies membersInjector and returns it.
 */
package com.org.nongke.presenter.mine;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new MinePresenter over the DataManager on every get().
 */
public final class MinePresenterFactory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public MinePresenterFactory(MembersInjector<MinePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Only checked with Java assertions enabled; if disabled, a null is kept and the error appears
    // inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MinePresenter get() {
    // No caching: two get() calls give two presenters.
    return MembersInjectors.injectMembers(membersInjector, new MinePresenter(dataManagerProvider.get()));
  }

  public static Factory<MinePresenter> create(MembersInjector<MinePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new MinePresenterFactory(membersInjector, dataManagerProvider);
  }
}
