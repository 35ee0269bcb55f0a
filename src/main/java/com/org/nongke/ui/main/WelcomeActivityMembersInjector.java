/*
 * Injects a WelcomeActivity by passing it and a WelcomePresenter provider to
 * BaseActivityMembersInjector.injectActivity. create wraps the constructor; injectMembers casts
 * its argument and forwards to the typed method, which rejects null first.
 */
package com.org.nongke.ui.main;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.injection.settings.WelcomePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WelcomeActivityMembersInjector implements MembersInjector {
  private final Provider<WelcomePresenter> provider;

  public WelcomeActivityMembersInjector(Provider<WelcomePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<WelcomePresenter> provider) {
    return new WelcomeActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    // A wrong type throws ClassCastException here, before the null check in the typed method runs.
    injectWelcomeActivity((WelcomeActivity) instance);
  }

  public void injectWelcomeActivity(WelcomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
