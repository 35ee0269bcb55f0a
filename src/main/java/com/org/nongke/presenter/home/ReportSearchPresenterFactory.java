/*
 * Feeds ReportSearchPresenter to Dagger: a get() call constructs the presenter with the
 * DataManager that dataManagerProvider currently returns. It returns the presenter once
 * membersInjector has processed it.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ReportSearchPresenter over the DataManager on every get().
 */
public final class ReportSearchPresenterFactory implements Factory<ReportSearchPresenter> {
  private final MembersInjector<ReportSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ReportSearchPresenterFactory(MembersInjector<ReportSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // With Java assertions disabled these checks vanish, so a null injector or provider is only
    // noticed when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ReportSearchPresenter get() {
    // A new presenter per call; the Kotlin constructor refuses a null DataManager through its
    // non-null parameter check.
    return MembersInjectors.injectMembers(membersInjector, new ReportSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<ReportSearchPresenter> create(MembersInjector<ReportSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ReportSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
