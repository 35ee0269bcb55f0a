/*
 * Provides ScholarSearchPresenter for Dagger; get() constructs it over the DataManager taken from
 * dataManagerProvider, runs membersInjector on that object and returns it, while create() just
 * calls the constructor.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ScholarSearchPresenter over the DataManager on every get().
 */
public final class ScholarSearchPresenterFactory implements Factory<ScholarSearchPresenter> {
  private final MembersInjector<ScholarSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ScholarSearchPresenterFactory(MembersInjector<ScholarSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ScholarSearchPresenter get() {
    // The constructor runs before the members injector, so injected members are still unset during
    // construction; each call makes a separate presenter.
    return MembersInjectors.injectMembers(membersInjector, new ScholarSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<ScholarSearchPresenter> create(MembersInjector<ScholarSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ScholarSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
