/*
 * Injects a ReportSearchDeActivity by handing it, with the stored ReportSearchDePresenter
 * provider, to the shared base activity injector. The constructor and create only keep the
 * provider, so nothing is resolved until injectMembers runs.
 */
package com.org.nongke.ui.home.activity;

import com.org.nongke.base.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportSearchDeActivityMembersInjector implements MembersInjector<ReportSearchDeActivity> {
  private final Provider<com.org.nongke.presenter.home.ReportSearchDePresenter> presenter;

  public ReportSearchDeActivityMembersInjector(
      Provider<com.org.nongke.presenter.home.ReportSearchDePresenter> presenter) {
    // This check runs only when assertions are enabled, so without them a null provider is stored
    // silently.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ReportSearchDeActivity> create(
      Provider<com.org.nongke.presenter.home.ReportSearchDePresenter> presenter) {
    return new ReportSearchDeActivityMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ReportSearchDeActivity instance) {
    // A null target fails here, before the provider reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, presenter);
  }
}
