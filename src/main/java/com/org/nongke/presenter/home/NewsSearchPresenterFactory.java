/*
 * Dagger creates NewsSearchPresenter through this Factory: create() wraps the constructor, and
 * each get() pairs a fresh presenter with the provider's DataManager, then applies membersInjector
 * before returning it.
 */
package com.org.nongke.presenter.home;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new NewsSearchPresenter over the DataManager on every get().
 */
public final class NewsSearchPresenterFactory implements Factory<NewsSearchPresenter> {
  private final MembersInjector<NewsSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public NewsSearchPresenterFactory(MembersInjector<NewsSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewsSearchPresenter get() {
    // Two get() calls yield two distinct presenters; a null from dataManagerProvider is rejected
    // by the Kotlin constructor's non-null parameter check before member injection.
    return MembersInjectors.injectMembers(membersInjector, new NewsSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<NewsSearchPresenter> create(MembersInjector<NewsSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new NewsSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
