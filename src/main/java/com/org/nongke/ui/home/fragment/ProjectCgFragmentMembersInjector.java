/*
 * Injects a ProjectCgFragment by passing it and the stored CgPresenter provider to the shared base
 * fragment injector. Creating the injector only stores the provider, and each injectMembers call
 * performs the delegation.
 */
package com.org.nongke.ui.home.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProjectCgFragmentMembersInjector implements MembersInjector<ProjectCgFragment> {
  private final Provider<com.org.nongke.presenter.home.CgPresenter> presenter;

  public ProjectCgFragmentMembersInjector(
      Provider<com.org.nongke.presenter.home.CgPresenter> presenter) {
    // This guard works only with assertions enabled; otherwise null is stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ProjectCgFragment> create(
      Provider<com.org.nongke.presenter.home.CgPresenter> presenter) {
    return new ProjectCgFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ProjectCgFragment instance) {
    // A null target fails before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, presenter);
  }
}
