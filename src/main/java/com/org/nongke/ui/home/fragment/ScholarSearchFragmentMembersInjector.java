/*
 * Injects a ScholarSearchFragment by passing it and the stored ScholarSearchPresenter provider to
 * the shared base fragment injector. The constructor and create only keep the provider, and
 * injectMembers does the work each time it is called.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScholarSearchFragmentMembersInjector implements MembersInjector<ScholarSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.ScholarSearchPresenter> presenter;

  public ScholarSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.ScholarSearchPresenter> presenter) {
    // Checked only when assertions are enabled; otherwise a null provider is accepted.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ScholarSearchFragment> create(
      Provider<com.org.nongke.presenter.home.ScholarSearchPresenter> presenter) {
    return new ScholarSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ScholarSearchFragment instance) {
    // A null target fails fast, so the base injector never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
