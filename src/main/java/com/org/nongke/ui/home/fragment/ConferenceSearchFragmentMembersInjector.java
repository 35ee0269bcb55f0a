/*
 * Injects a ConferenceSearchFragment by passing it and the stored ConferenceSearchPresenter
 * provider to the shared base fragment injector. Building the injector only records the provider,
 * and every injectMembers call performs the delegation again.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConferenceSearchFragmentMembersInjector implements MembersInjector<ConferenceSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.ConferenceSearchPresenter> presenter;

  public ConferenceSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.ConferenceSearchPresenter> presenter) {
    // Enforced only when assertions are enabled; otherwise a null provider is kept.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ConferenceSearchFragment> create(
      Provider<com.org.nongke.presenter.home.ConferenceSearchPresenter> presenter) {
    return new ConferenceSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ConferenceSearchFragment instance) {
    // A null target fails here, so the base injector never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
