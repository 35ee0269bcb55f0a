/*
 * Injects a StandardDeActivity by passing it and the stored StandardDePresenter provider to the
 * shared base activity injector. The constructor and create only hold the provider, and each
 * injectMembers call performs the delegation.
 */
package com.org.nongke.ui.home.activity;

import com.org.nongke.base.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StandardDeActivityMembersInjector implements MembersInjector<StandardDeActivity> {
  private final Provider<com.org.nongke.presenter.home.StandardDePresenter> presenter;

  public StandardDeActivityMembersInjector(
      Provider<com.org.nongke.presenter.home.StandardDePresenter> presenter) {
    // Only enforced when assertions are enabled; a null provider is otherwise kept.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<StandardDeActivity> create(
      Provider<com.org.nongke.presenter.home.StandardDePresenter> presenter) {
    return new StandardDeActivityMembersInjector(presenter);
  }

  @Override
  public void injectMembers(StandardDeActivity instance) {
    // Null instances fail fast, before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, presenter);
  }
}
