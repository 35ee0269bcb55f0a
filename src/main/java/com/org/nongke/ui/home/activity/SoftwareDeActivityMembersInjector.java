/*
 * Injects a SoftwareDeActivity by giving it and the stored SoftwareDetailPresenter provider to the
 * shared base activity injector. Creating the injector only keeps the provider, and injectMembers
 * performs the delegation each time it is called.
 */
package com.org.nongke.ui.home.activity;

import com.org.nongke.base.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SoftwareDeActivityMembersInjector implements MembersInjector<SoftwareDeActivity> {
  private final Provider<com.org.nongke.presenter.home.SoftwareDetailPresenter> presenter;

  public SoftwareDeActivityMembersInjector(
      Provider<com.org.nongke.presenter.home.SoftwareDetailPresenter> presenter) {
    // This guard applies only with assertions enabled; otherwise null passes through.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<SoftwareDeActivity> create(
      Provider<com.org.nongke.presenter.home.SoftwareDetailPresenter> presenter) {
    return new SoftwareDeActivityMembersInjector(presenter);
  }

  @Override
  public void injectMembers(SoftwareDeActivity instance) {
    // A null target throws here, so the base injector never sees null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, presenter);
  }
}
