/*
 * Injects a PatentSearchFragment by handing it, with the stored PatentSearchPresenter provider, to
 * the shared base fragment injector. The constructor and create only keep the provider, and the
 * work happens in injectMembers.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PatentSearchFragmentMembersInjector implements MembersInjector<PatentSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.PatentSearchPresenter> presenter;

  public PatentSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.PatentSearchPresenter> presenter) {
    // Checked only when assertions are on; otherwise null passes through.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<PatentSearchFragment> create(
      Provider<com.org.nongke.presenter.home.PatentSearchPresenter> presenter) {
    return new PatentSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(PatentSearchFragment instance) {
    // A null instance throws here, so the base injector never sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
