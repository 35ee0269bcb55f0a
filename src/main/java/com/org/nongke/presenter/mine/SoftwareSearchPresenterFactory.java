/*
 * Dagger Factory for SoftwareSearchPresenter: get() builds a new presenter around the DataManager
 * that dataManagerProvider returns. It hands the presenter to membersInjector so injected members
 * are set, then returns it; create() merely wraps the constructor.
 */
package com.org.nongke.presenter.mine;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SoftwareSearchPresenter over the DataManager on every get().
 */
public final class SoftwareSearchPresenterFactory implements Factory<SoftwareSearchPresenter> {
  private final MembersInjector<SoftwareSearchPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public SoftwareSearchPresenterFactory(MembersInjector<SoftwareSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Java asserts apply only when assertions are enabled, so a null injector or provider
    // otherwise passes here and breaks at the next get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SoftwareSearchPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SoftwareSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<SoftwareSearchPresenter> create(MembersInjector<SoftwareSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new SoftwareSearchPresenterFactory(membersInjector, dataManagerProvider);
  }
}
