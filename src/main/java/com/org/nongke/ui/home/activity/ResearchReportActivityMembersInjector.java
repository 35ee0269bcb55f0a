/*
 * Injects a ResearchReportActivity by passing it, together with the stored ResearchReportPresenter
 * provider, to the shared base activity injector. Building the injector only records the provider,
 * and each injectMembers call repeats the delegation.
 */
package com.org.nongke.ui.home.activity;

import com.org.nongke.base.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ResearchReportActivityMembersInjector implements MembersInjector<ResearchReportActivity> {
  private final Provider<com.org.nongke.presenter.home.ResearchReportPresenter> presenter;

  public ResearchReportActivityMembersInjector(
      Provider<com.org.nongke.presenter.home.ResearchReportPresenter> presenter) {
    // Enforced only under enabled assertions; otherwise a null provider is kept as is.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ResearchReportActivity> create(
      Provider<com.org.nongke.presenter.home.ResearchReportPresenter> presenter) {
    return new ResearchReportActivityMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ResearchReportActivity instance) {
    // A null activity throws at once, so the base injector never receives it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, presenter);
  }
}
