/*
 * Sets a BaseActivity's mPresenter from a held presenter Provider, either through an injector
 * object or through a static helper that takes the provider directly.
 */
package com.org.nongke.base;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityMembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseActivityMembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether activities share a presenter depends on the
    // provider.
    instance.mPresenter = presenterProvider.get();
  }

  public static <T extends BasePresenter<?>> void injectActivity(BaseActivity<T> instance, Provider<T> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}
