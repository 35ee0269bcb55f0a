/*
 * Injects a HomeFragment by forwarding it and the stored HomePresenter provider to the shared base
 * fragment injector. The constructor and create only store the provider, and each injectMembers
 * call does the work.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<com.org.nongke.presenter.home.HomePresenter> presenter;

  public HomeFragmentMembersInjector(Provider<com.org.nongke.presenter.home.HomePresenter> presenter) {
    // Checked only with assertions on, so null can otherwise be stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<com.org.nongke.presenter.home.HomePresenter> presenter) {
    return new HomeFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
