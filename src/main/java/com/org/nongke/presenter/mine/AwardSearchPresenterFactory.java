/*
 * Lets Dagger produce AwardSearchPresenter: get() builds a new presenter on a DataManager and
 * returns it after membersInjector has injected its members.
 */
package com.org.nongke.presenter.mine;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new AwardSearchPresenter over the DataManager on every get().
 */
public final class AwardSearchPresenterFactory implements Factory<AwardSearchPresenter> {
  private final MembersInjector<AwardSearchPresenter> membersInjector;
  /**
   * Queried once per get(); whether presenters share one DataManager depends on what this provider
   * returns.
   */
  private final Provider<DataManager> dataManagerProvider;

  public AwardSearchPresenterFactory(MembersInjector<AwardSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AwardSearchPresenter get() {
    // The constructor finishes before member injection, so members set by membersInjector are not
    // yet there while the constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new AwardSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<AwardSearchPresenter> create(MembersInjector<AwardSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new AwardSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
