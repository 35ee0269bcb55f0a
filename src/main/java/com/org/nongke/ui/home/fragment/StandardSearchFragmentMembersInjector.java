/*
 * Injects a StandardSearchFragment by forwarding it and the stored StandardSearchPresenter
 * provider to the shared base fragment injector. Creating the injector only stores the provider,
 * so nothing is resolved until injectMembers runs.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StandardSearchFragmentMembersInjector implements MembersInjector<StandardSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.StandardSearchPresenter> presenter;

  public StandardSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.StandardSearchPresenter> presenter) {
    // This guard applies only with assertions on; without them a null provider is stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<StandardSearchFragment> create(
      Provider<com.org.nongke.presenter.home.StandardSearchPresenter> presenter) {
    return new StandardSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(StandardSearchFragment instance) {
    // A null fragment throws here, before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
