/*
 * Dagger Factory behind InstitutionSearchPresenter: get() makes the presenter with the DataManager
 * from dataManagerProvider, then runs membersInjector on it and returns that same object, with no
 * caching between calls.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new InstitutionSearchPresenter over the DataManager on every get().
 */
public final class InstitutionSearchPresenterFactory implements Factory<InstitutionSearchPresenter> {
  private final MembersInjector<InstitutionSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public InstitutionSearchPresenterFactory(MembersInjector<InstitutionSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InstitutionSearchPresenter get() {
    // The constructor runs before member injection, so code in it can rely on the DataManager but
    // not on values the members injector sets.
    return MembersInjectors.injectMembers(membersInjector, new InstitutionSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<InstitutionSearchPresenter> create(MembersInjector<InstitutionSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new InstitutionSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
