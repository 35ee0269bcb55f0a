/*
 * Injects a FeedbackActivity by handing it and a FeedBackPresenter provider to
 * BaseActivityMembersInjector.injectActivity. Each call goes through a cast in injectMembers, a
 * null check in the typed method, then delegation.
 */
package com.org.nongke.ui.mine.activity;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.presenter.mine.FeedBackPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackActivityMembersInjector implements MembersInjector {
  private final Provider<FeedBackPresenter> provider;

  public FeedbackActivityMembersInjector(Provider<FeedBackPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<FeedbackActivity> create(Provider<FeedBackPresenter> provider) {
    return new FeedbackActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Objects of another type throw ClassCastException; null passes the cast and is caught in the
    // typed method.
    injectFeedbackActivity((FeedbackActivity) instance);
  }

  public void injectFeedbackActivity(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
