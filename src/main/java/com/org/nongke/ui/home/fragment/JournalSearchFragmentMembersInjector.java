/*
 * Injects a JournalSearchFragment by passing it and the stored JournalSearchPresenter provider to
 * the shared base fragment injector. The constructor and create only hold the provider, so nothing
 * is resolved until injectMembers runs.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class JournalSearchFragmentMembersInjector implements MembersInjector<JournalSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.JournalSearchPresenter> presenter;

  public JournalSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.JournalSearchPresenter> presenter) {
    // Runs only under enabled assertions; without them a null provider is accepted.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<JournalSearchFragment> create(
      Provider<com.org.nongke.presenter.home.JournalSearchPresenter> presenter) {
    return new JournalSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(JournalSearchFragment instance) {
    // A null target fails fast, so it never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
