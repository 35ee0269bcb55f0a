/*
 * Builds a new JournalSubscribePresenter on each get(): a DataManager is taken from the provider
 * and passed to the constructor, and the members injector then runs on that instance before it is
 * returned.
 */
package com.org.nongke.injection.binding;

import com.org.nongke.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the JournalSubscribePresenter for the journal tab and the journal search screen.
 */
public final class JournalSubscribePresenterFactory implements Factory<JournalSubscribePresenter> {
  private final MembersInjector<JournalSubscribePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public JournalSubscribePresenterFactory(MembersInjector<JournalSubscribePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // checkNotNull throws NullPointerException at once, so a missing injector or provider fails
    // when the factory is built, not at get().
    this.membersInjector = Preconditions.checkNotNull(membersInjector);
    this.dataManagerProvider = Preconditions.checkNotNull(dataManagerProvider);
  }

  @Override
  public JournalSubscribePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new JournalSubscribePresenter(dataManagerProvider.get()));
  }

  /**
   * create() only wraps the constructor.
   */
  public static Factory<JournalSubscribePresenter> create(MembersInjector<JournalSubscribePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new JournalSubscribePresenterFactory(membersInjector, dataManagerProvider);
  }
}
