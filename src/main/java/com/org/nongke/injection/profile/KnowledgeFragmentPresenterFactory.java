/*
 * Each get() yields a distinct KnowledgeFragmentPresenter: the provider supplies a DataManager,
 * the constructor receives it, and the members injector then completes the instance, which is
 * returned as is.
 */
package com.org.nongke.injection.profile;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new KnowledgeFragmentPresenter over the DataManager on every get().
 */
public final class KnowledgeFragmentPresenterFactory implements Factory<KnowledgeFragmentPresenter> {
  private final MembersInjector<KnowledgeFragmentPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public KnowledgeFragmentPresenterFactory(MembersInjector<KnowledgeFragmentPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // With assertions disabled, these checks do nothing, so nulls are only caught when get()
    // dereferences them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public KnowledgeFragmentPresenter get() {
    // injectMembers returns the instance it was given after injecting it.
    return MembersInjectors.injectMembers(membersInjector, new KnowledgeFragmentPresenter(dataManagerProvider.get()));
  }

  public static Factory<KnowledgeFragmentPresenter> create(MembersInjector<KnowledgeFragmentPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new KnowledgeFragmentPresenterFactory(membersInjector, dataManagerProvider);
  }
}
