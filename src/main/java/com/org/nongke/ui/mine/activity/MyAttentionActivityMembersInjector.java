/*
 * Injects a MyAttentionActivity by passing it and a MyAttentionPresenter provider to
 * BaseActivityMembersInjector.injectActivity. The constructor stores the provider; injectMembers
 * casts and forwards, and the typed method rejects null before delegating.
 */
package com.org.nongke.ui.mine.activity;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.presenter.mine.MyAttentionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyAttentionActivityMembersInjector implements MembersInjector {
  private final Provider<MyAttentionPresenter> provider;

  public MyAttentionActivityMembersInjector(Provider<MyAttentionPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MyAttentionActivity> create(Provider<MyAttentionPresenter> provider) {
    // The typed return lets callers get a MembersInjector for MyAttentionActivity while the class
    // itself implements the raw interface.
    return new MyAttentionActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMyAttentionActivity((MyAttentionActivity) instance);
  }

  public void injectMyAttentionActivity(MyAttentionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
