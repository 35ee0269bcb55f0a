/*
 * Injects a MainActivity by handing it and a WechatLoginPresenter provider to
 * BaseActivityMembersInjector.injectActivity. injectMembers accepts any object, casts it to
 * MainActivity and forwards, and the typed method refuses null before delegating.
 */
package com.org.nongke.ui.main;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.injection.settings.WechatLoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector {
  /**
   * Final and set once, so every MainActivity injected by this instance gets the same provider.
   */
  private final Provider<WechatLoginPresenter> provider;

  public MainActivityMembersInjector(Provider<WechatLoginPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MainActivity> create(Provider<WechatLoginPresenter> provider) {
    return new MainActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMainActivity((MainActivity) instance);
  }

  public void injectMainActivity(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
