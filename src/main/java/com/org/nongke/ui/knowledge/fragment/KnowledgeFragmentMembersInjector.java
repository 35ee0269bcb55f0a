/*
 * Injects a KnowledgeFragment by handing it and a KnowledgeFragmentPresenter provider to
 * BaseFragmentMembersInjector.injectFragment. The provider is fixed at construction and reused for
 * every call; injectMembers casts its argument and forwards to the typed method, which refuses
 * null.
 */
package com.org.nongke.ui.knowledge.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.injection.profile.KnowledgeFragmentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KnowledgeFragmentMembersInjector implements MembersInjector {
  private final Provider<KnowledgeFragmentPresenter> provider;

  public KnowledgeFragmentMembersInjector(Provider<KnowledgeFragmentPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<KnowledgeFragment> create(Provider<KnowledgeFragmentPresenter> provider) {
    return new KnowledgeFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectKnowledgeFragment((KnowledgeFragment) instance);
  }

  public void injectKnowledgeFragment(KnowledgeFragment instance) {
    // Null input stops here, so the base injector is never called with it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, provider);
  }
}
