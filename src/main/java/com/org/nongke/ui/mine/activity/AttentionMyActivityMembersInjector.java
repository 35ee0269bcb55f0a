/*
 * Injects an AttentionMyActivity by passing it, with an AttentionMyPresenter provider, to
 * BaseActivityMembersInjector.injectActivity. create is the factory; injectMembers casts any
 * object to AttentionMyActivity and forwards, and the typed method refuses null first.
 */
package com.org.nongke.ui.mine.activity;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.presenter.mine.AttentionMyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttentionMyActivityMembersInjector implements MembersInjector {
  /**
   * One provider, fixed at construction, is shared by every activity this injector handles.
   */
  private final Provider<AttentionMyPresenter> provider;

  public AttentionMyActivityMembersInjector(Provider<AttentionMyPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AttentionMyActivity> create(Provider<AttentionMyPresenter> provider) {
    return new AttentionMyActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectAttentionMyActivity((AttentionMyActivity) instance);
  }

  public void injectAttentionMyActivity(AttentionMyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
