/*
 * Injects an InstitutionSearchFragment by handing it, with the stored InstitutionSearchPresenter
 * provider, to the shared base fragment injector. Creating the injector only keeps the provider,
 * and injectMembers performs the delegation each time it is called.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InstitutionSearchFragmentMembersInjector implements MembersInjector<InstitutionSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.InstitutionSearchPresenter> presenter;

  public InstitutionSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.InstitutionSearchPresenter> presenter) {
    // This guard applies only with assertions enabled; otherwise a null provider is stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<InstitutionSearchFragment> create(
      Provider<com.org.nongke.presenter.home.InstitutionSearchPresenter> presenter) {
    return new InstitutionSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(InstitutionSearchFragment instance) {
    // A null instance throws at once, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
