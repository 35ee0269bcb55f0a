/*
 * Injects a JournalSubscribeFragment through BaseFragmentMembersInjector.injectFragment, using the
 * same JournalSubscribePresenter provider type as the matching activity injector. Construction
 * stores the provider, and each injection call casts, null-checks and delegates in that order.
 */
package com.org.nongke.ui.knowledge.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.injection.binding.JournalSubscribePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class JournalSubscribeFragmentMembersInjector implements MembersInjector {
  private final Provider<JournalSubscribePresenter> provider;

  public JournalSubscribeFragmentMembersInjector(Provider<JournalSubscribePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * The returned injector is declared with the fragment type, while this class implements the raw
   * interface.
   */
  public static MembersInjector<JournalSubscribeFragment> create(Provider<JournalSubscribePresenter> provider) {
    return new JournalSubscribeFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectJournalSubscribeFragment((JournalSubscribeFragment) instance);
  }

  public void injectJournalSubscribeFragment(JournalSubscribeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, provider);
  }
}
