/*
 * Injects a NewsSearchFragment by forwarding it and the stored NewsSearchPresenter provider to the
 * shared base fragment injector. Building the injector only records the provider, and each
 * injectMembers call delegates again.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsSearchFragmentMembersInjector implements MembersInjector<NewsSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.NewsSearchPresenter> presenter;

  public NewsSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.NewsSearchPresenter> presenter) {
    // Only enforced with assertions enabled, so a null provider can otherwise be kept.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<NewsSearchFragment> create(
      Provider<com.org.nongke.presenter.home.NewsSearchPresenter> presenter) {
    return new NewsSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(NewsSearchFragment instance) {
    // A null fragment is rejected before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
