/*
 * Injects a VerifyCodeActivity by passing it, with a LoginPresenter provider, to
 * BaseActivityMembersInjector.injectActivity, the same presenter type the LoginActivity injector
 * takes. The provider is fixed at construction; each call casts, checks for null, then delegates.
 */
package com.org.nongke.ui.login;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.presenter.mine.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerifyCodeActivityMembersInjector implements MembersInjector {
  private final Provider<LoginPresenter> provider;

  public VerifyCodeActivityMembersInjector(Provider<LoginPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<VerifyCodeActivity> create(Provider<LoginPresenter> provider) {
    return new VerifyCodeActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectVerifyCodeActivity((VerifyCodeActivity) instance);
  }

  public void injectVerifyCodeActivity(VerifyCodeActivity instance) {
    // Checked here because a null passes the cast in injectMembers unnoticed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
