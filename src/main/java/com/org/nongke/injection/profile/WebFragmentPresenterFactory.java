/*
 * Builds a WebFragmentPresenter per get() call, constructing it with a DataManager from the
 * provider and then running the members injector on it before returning it.
 */
package com.org.nongke.injection.profile;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new WebFragmentPresenter over the DataManager on every get().
 */
public final class WebFragmentPresenterFactory implements Factory<WebFragmentPresenter> {
  private final MembersInjector<WebFragmentPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public WebFragmentPresenterFactory(MembersInjector<WebFragmentPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // These null checks depend on enabled assertions; without them, a null injector or provider
    // surfaces as NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WebFragmentPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WebFragmentPresenter(dataManagerProvider.get()));
  }

  /**
   * Same as the constructor; no caching or scoping is added.
   */
  public static Factory<WebFragmentPresenter> create(MembersInjector<WebFragmentPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new WebFragmentPresenterFactory(membersInjector, dataManagerProvider);
  }
}
