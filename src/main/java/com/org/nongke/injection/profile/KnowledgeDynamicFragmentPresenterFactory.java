/*
 * Creates a new KnowledgeDynamicFragmentPresenter on every get() from a DataManager drawn from the
 * provider, then hands that instance to the members injector and returns it.
 */
package com.org.nongke.injection.profile;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new KnowledgeDynamicFragmentPresenter over the DataManager on every get().
 */
public final class KnowledgeDynamicFragmentPresenterFactory implements Factory<KnowledgeDynamicFragmentPresenter> {
  private final MembersInjector<KnowledgeDynamicFragmentPresenter> membersInjector;
  /**
   * Called on each get(); this factory keeps no DataManager itself.
   */
  private final Provider<DataManager> dataManagerProvider;

  public KnowledgeDynamicFragmentPresenterFactory(MembersInjector<KnowledgeDynamicFragmentPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // These asserts take effect only when Java assertions are enabled; otherwise a null is stored
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public KnowledgeDynamicFragmentPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new KnowledgeDynamicFragmentPresenter(dataManagerProvider.get()));
  }

  /**
   * A static entry point that only wraps the constructor.
   */
  public static Factory<KnowledgeDynamicFragmentPresenter> create(MembersInjector<KnowledgeDynamicFragmentPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new KnowledgeDynamicFragmentPresenterFactory(membersInjector, dataManagerProvider);
  }
}
