/*
 * Injects a ReportSearchFragment by handing it, with the stored ReportSearchPresenter provider, to
 * the shared base fragment injector. Building the injector only records the provider, and every
 * injectMembers call performs the delegation.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportSearchFragmentMembersInjector implements MembersInjector<ReportSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.ReportSearchPresenter> presenter;

  public ReportSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.ReportSearchPresenter> presenter) {
    // Runs only with assertions enabled, so a null provider can otherwise be stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ReportSearchFragment> create(
      Provider<com.org.nongke.presenter.home.ReportSearchPresenter> presenter) {
    return new ReportSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ReportSearchFragment instance) {
    // A null instance is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
