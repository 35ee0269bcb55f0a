/*
 * Injects a ThemeManagementFragment through BaseFragmentMembersInjector.injectFragment, using a
 * ProjectSubscribePresenter provider, the same presenter type as the ProjectSubscribeFragment
 * injector. The provider is set once in the constructor, and every injection goes cast, null
 * check, then delegation.
 */
package com.org.nongke.ui.knowledge.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.injection.binding.ProjectSubscribePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThemeManagementFragmentMembersInjector implements MembersInjector {
  private final Provider<ProjectSubscribePresenter> provider;

  public ThemeManagementFragmentMembersInjector(Provider<ProjectSubscribePresenter> provider) {
    assert provider != null;
    // Enforced only with assertions enabled, so normal runs do not check the provider here.
    this.provider = provider;
  }

  public static MembersInjector<ThemeManagementFragment> create(Provider<ProjectSubscribePresenter> provider) {
    return new ThemeManagementFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectThemeManagementFragment((ThemeManagementFragment) instance);
  }

  public void injectThemeManagementFragment(ThemeManagementFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, provider);
  }
}
