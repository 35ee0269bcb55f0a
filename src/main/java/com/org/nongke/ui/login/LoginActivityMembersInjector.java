/*
 * Injects a LoginActivity by giving it and a LoginPresenter provider to
 * BaseActivityMembersInjector.injectActivity. The VerifyCodeActivity injector uses the same
 * presenter type. The untyped injectMembers casts and forwards to the typed method, which rejects
 * null first.
 */
package com.org.nongke.ui.login;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.presenter.mine.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector {
  private final Provider<LoginPresenter> provider;

  public LoginActivityMembersInjector(Provider<LoginPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory that simply calls the constructor with the given provider.
   */
  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> provider) {
    return new LoginActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectLoginActivity((LoginActivity) instance);
  }

  public void injectLoginActivity(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
