/*
 * Dagger factory that takes the DataManager from its provider, constructs the presenter, and then
 * runs the members injector on it before returning.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new AcademicSearchPresenter over the DataManager on every get().
 */
public final class AcademicSearchPresenterFactory implements Factory<AcademicSearchPresenter> {
  private final MembersInjector<AcademicSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public AcademicSearchPresenterFactory(MembersInjector<AcademicSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Java assert runs only when assertions are enabled; otherwise a null argument is stored and
    // fails later, when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AcademicSearchPresenter get() {
    // Member injection runs after the constructor, so injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new AcademicSearchPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point that is equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<AcademicSearchPresenter> create(MembersInjector<AcademicSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new AcademicSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
