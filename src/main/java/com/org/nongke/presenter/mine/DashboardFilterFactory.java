package com.org.nongke.presenter.mine;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new DashboardFilter over the DataManager on every get().
 */
public final class DashboardFilterFactory implements Factory<DashboardFilter> {
  private final MembersInjector<DashboardFilter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public DashboardFilterFactory(MembersInjector<DashboardFilter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DashboardFilter get() {
    return MembersInjectors.injectMembers(membersInjector, new DashboardFilter(dataManagerProvider.get()));
  }

  public static Factory<DashboardFilter> create(MembersInjector<DashboardFilter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new DashboardFilterFactory(membersInjector, dataManagerProvider);
  }
}
