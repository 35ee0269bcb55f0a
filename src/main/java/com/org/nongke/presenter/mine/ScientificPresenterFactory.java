/*
 * Supplies ScientificPresenter to Dagger: each get() constructs one over dataManagerProvider's
 * current DataManager, then runs membersInjector on it and returns the same object.
 */
package com.org.nongke.presenter.mine;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ScientificPresenter over the DataManager on every get().
 */
public final class ScientificPresenterFactory implements Factory<ScientificPresenter> {
  private final MembersInjector<ScientificPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ScientificPresenterFactory(MembersInjector<ScientificPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Effective only with Java assertions enabled; otherwise a null slips through to get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ScientificPresenter get() {
    // The Kotlin constructor's non-null parameter check rejects a null DataManager before member
    // injection is reached.
    return MembersInjectors.injectMembers(membersInjector, new ScientificPresenter(dataManagerProvider.get()));
  }

  public static Factory<ScientificPresenter> create(MembersInjector<ScientificPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ScientificPresenterFactory(membersInjector, dataManagerProvider);
  }
}
