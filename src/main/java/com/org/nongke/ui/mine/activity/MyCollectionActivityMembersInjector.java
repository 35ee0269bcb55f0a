/*
 * Injects a MyCollectionActivity by handing it and a MyCollectionPresenter provider to
 * BaseActivityMembersInjector.injectActivity. The provider is fixed at construction and reused for
 * every call; injectMembers casts and forwards to the typed method, which refuses null first.
 */
package com.org.nongke.ui.mine.activity;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.presenter.mine.MyCollectionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyCollectionActivityMembersInjector implements MembersInjector {
  private final Provider<MyCollectionPresenter> provider;

  public MyCollectionActivityMembersInjector(Provider<MyCollectionPresenter> provider) {
    assert provider != null;
    // With assertions enabled, a null provider never gets here because the assert throws first.
    this.provider = provider;
  }

  public static MembersInjector<MyCollectionActivity> create(Provider<MyCollectionPresenter> provider) {
    return new MyCollectionActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMyCollectionActivity((MyCollectionActivity) instance);
  }

  public void injectMyCollectionActivity(MyCollectionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
