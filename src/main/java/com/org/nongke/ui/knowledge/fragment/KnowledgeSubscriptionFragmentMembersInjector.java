/*
 * Injects a KnowledgeSubscriptionFragment via BaseFragmentMembersInjector.injectFragment,
 * supplying a KnowledgeDynamicFragmentPresenter provider. The fragment and presenter names differ,
 * so which presenter is paired with this fragment is set by the provider passed to create. Each
 * call goes from injectMembers through a cast and a null check to delegation.
 */
package com.org.nongke.ui.knowledge.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.injection.profile.KnowledgeDynamicFragmentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KnowledgeSubscriptionFragmentMembersInjector implements MembersInjector {
  private final Provider<KnowledgeDynamicFragmentPresenter> provider;

  public KnowledgeSubscriptionFragmentMembersInjector(Provider<KnowledgeDynamicFragmentPresenter> provider) {
    assert provider != null;
    // Stored as given; the field is final, so it cannot be swapped after construction.
    this.provider = provider;
  }

  public static MembersInjector<KnowledgeSubscriptionFragment> create(Provider<KnowledgeDynamicFragmentPresenter> provider) {
    return new KnowledgeSubscriptionFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectKnowledgeSubscriptionFragment((KnowledgeSubscriptionFragment) instance);
  }

  public void injectKnowledgeSubscriptionFragment(KnowledgeSubscriptionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, provider);
  }
}
