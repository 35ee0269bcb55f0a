/*
 * Injects a ScienceDeActivity by forwarding it and the stored ScienceDePresenter provider to the
 * shared base activity injector. The constructor and create only store the provider, and the work
 * happens on each injectMembers call.
 */
package com.org.nongke.ui.home.activity;

import com.org.nongke.base.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScienceDeActivityMembersInjector implements MembersInjector<ScienceDeActivity> {
  private final Provider<com.org.nongke.presenter.home.ScienceDePresenter> presenter;

  public ScienceDeActivityMembersInjector(
      Provider<com.org.nongke.presenter.home.ScienceDePresenter> presenter) {
    // Checked only with assertions on, so a null provider can otherwise be stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ScienceDeActivity> create(
      Provider<com.org.nongke.presenter.home.ScienceDePresenter> presenter) {
    return new ScienceDeActivityMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ScienceDeActivity instance) {
    // A null instance is rejected before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, presenter);
  }
}
