/*
 * Injects a ProjectSubscribeFragment by passing it and a ProjectSubscribePresenter provider to
 * BaseFragmentMembersInjector.injectFragment. The same presenter type also backs the
 * ThemeManagementFragment injector. injectMembers casts and forwards, and the typed method checks
 * for null before delegating.
 */
package com.org.nongke.ui.knowledge.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.injection.binding.ProjectSubscribePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProjectSubscribeFragmentMembersInjector implements MembersInjector {
  private final Provider<ProjectSubscribePresenter> provider;

  public ProjectSubscribeFragmentMembersInjector(Provider<ProjectSubscribePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ProjectSubscribeFragment> create(Provider<ProjectSubscribePresenter> provider) {
    return new ProjectSubscribeFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Anything that is not a ProjectSubscribeFragment makes this cast throw ClassCastException,
    // before the null check runs.
    injectProjectSubscribeFragment((ProjectSubscribeFragment) instance);
  }

  public void injectProjectSubscribeFragment(ProjectSubscribeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, provider);
  }
}
