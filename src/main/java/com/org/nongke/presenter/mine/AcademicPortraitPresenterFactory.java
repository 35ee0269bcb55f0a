/*
 * Dagger Factory for AcademicPortraitPresenter: on get(), the presenter is constructed with the
 * DataManager from dataManagerProvider. It is then handed to membersInjector, which sets injected
 * members before the same object is returned.
 */
package com.org.nongke.presenter.mine;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new AcademicPortraitPresenter over the DataManager on every get().
 */
public final class AcademicPortraitPresenterFactory implements Factory<AcademicPortraitPresenter> {
  private final MembersInjector<AcademicPortraitPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public AcademicPortraitPresenterFactory(MembersInjector<AcademicPortraitPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Java asserts are skipped unless assertions are enabled, so a null injector or provider may
    // get through and fail at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AcademicPortraitPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AcademicPortraitPresenter(dataManagerProvider.get()));
  }

  public static Factory<AcademicPortraitPresenter> create(MembersInjector<AcademicPortraitPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new AcademicPortraitPresenterFactory(membersInjector, dataManagerProvider);
  }
}
