/*
 * Produces a fresh ProjectSubscribePresenter per get(), so callers never share one. Its
 * DataManager comes from the provider at that moment, and both dependencies are rejected if null
 * when the factory is made.
 */
package com.org.nongke.injection.binding;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the ProjectSubscribePresenter for the category and theme-word tabs.
 */
public final class ProjectSubscribePresenterFactory implements Factory<ProjectSubscribePresenter> {
  private final MembersInjector<ProjectSubscribePresenter> membersInjector;
  /**
   * Queried once per get(), not cached here.
   */
  private final Provider<DataManager> dataManagerProvider;

  public ProjectSubscribePresenterFactory(MembersInjector<ProjectSubscribePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = Preconditions.checkNotNull(membersInjector);
    this.dataManagerProvider = Preconditions.checkNotNull(dataManagerProvider);
  }

  @Override
  public ProjectSubscribePresenter get() {
    // The constructor runs first, then injectMembers fills the instance's injected members and
    // returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new ProjectSubscribePresenter(dataManagerProvider.get()));
  }

  public static Factory<ProjectSubscribePresenter> create(MembersInjector<ProjectSubscribePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ProjectSubscribePresenterFactory(membersInjector, dataManagerProvider);
  }
}
