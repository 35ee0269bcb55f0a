/*
 * Sets a BaseFragment's mPresenter from a held presenter Provider, either through an injector
 * object or through a static helper that takes the provider directly.
 */
package com.org.nongke.base;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentMembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> presenterProvider;

  public BaseFragmentMembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether fragments share a presenter depends on the
    // provider.
    instance.mPresenter = presenterProvider.get();
  }

  public static <T extends BasePresenter<?>> void injectFragment(BaseFragment<T> instance, Provider<T> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}
