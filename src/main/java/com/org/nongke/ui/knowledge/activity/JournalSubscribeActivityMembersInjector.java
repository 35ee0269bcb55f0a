/*
 * Injects a JournalSubscribeActivity by passing it, with the JournalSubscribePresenter provider
 * held since construction, to BaseActivityMembersInjector.injectActivity. create is the factory
 * entry point, and injectMembers is the untyped route into the same typed method.
 */
package com.org.nongke.ui.knowledge.activity;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.injection.binding.JournalSubscribePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class JournalSubscribeActivityMembersInjector implements MembersInjector {
  /**
   * One provider serves every activity this injector is called on.
   */
  private final Provider<JournalSubscribePresenter> provider;

  public JournalSubscribeActivityMembersInjector(Provider<JournalSubscribePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<JournalSubscribeActivity> create(Provider<JournalSubscribePresenter> provider) {
    return new JournalSubscribeActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectJournalSubscribeActivity((JournalSubscribeActivity) instance);
  }

  public void injectJournalSubscribeActivity(JournalSubscribeActivity instance) {
    // Null is refused here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
