/*
 * Lets Dagger obtain ProjectSearchPresenter: get() reads dataManagerProvider once and builds the
 * presenter with that DataManager. It returns the presenter after membersInjector has set its
 * injected members.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ProjectSearchPresenter over the DataManager on every get().
 */
public final class ProjectSearchPresenterFactory implements Factory<ProjectSearchPresenter> {
  private final MembersInjector<ProjectSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ProjectSearchPresenterFactory(MembersInjector<ProjectSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProjectSearchPresenter get() {
    // Construction precedes member injection, so the presenter's constructor and initializers can
    // use the DataManager but not values that membersInjector sets afterwards.
    return MembersInjectors.injectMembers(membersInjector, new ProjectSearchPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor; it adds no caching or scoping.
   */
  public static Factory<ProjectSearchPresenter> create(MembersInjector<ProjectSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ProjectSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
