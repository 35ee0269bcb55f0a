/*
 * Injects a ProjectSearchFragment by forwarding it and the stored ProjectSearchPresenter provider
 * to the shared base fragment injector. The constructor and create only hold the provider, so
 * nothing is resolved until injectMembers runs.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProjectSearchFragmentMembersInjector implements MembersInjector<ProjectSearchFragment> {
  private final Provider<com.org.nongke.presenter.home.ProjectSearchPresenter> presenter;

  public ProjectSearchFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.ProjectSearchPresenter> presenter) {
    // Enforced only under enabled assertions; otherwise a null provider is kept silently.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ProjectSearchFragment> create(
      Provider<com.org.nongke.presenter.home.ProjectSearchPresenter> presenter) {
    return new ProjectSearchFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ProjectSearchFragment instance) {
    // A null fragment throws at once, before reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
