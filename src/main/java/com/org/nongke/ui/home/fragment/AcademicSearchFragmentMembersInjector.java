/*
 * Injects an AcademicSearchFragment by handing it, with the stored AcademicSearchPresenter
 * provider, to the shared base fragment injector. The constructor and create only keep the
 * provider, so nothing is resolved until injectMembers runs.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AcademicSearchFragmentMembersInjector implements MembersInjector<AcademicSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.AcademicSearchPresenter> presenter;

  public AcademicSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.AcademicSearchPresenter> presenter) {
    // This check runs only with assertions enabled, so a null provider can otherwise be stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<AcademicSearchFragment> create(
      Provider<com.org.nongke.presenter.home.AcademicSearchPresenter> presenter) {
    return new AcademicSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(AcademicSearchFragment instance) {
    // A null fragment throws before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
