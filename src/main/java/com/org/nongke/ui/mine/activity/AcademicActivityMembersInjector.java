/*
 * Injects an AcademicActivity by handing it and an AcademicPresenter provider to
 * BaseActivityMembersInjector.injectActivity. The provider is stored at construction and reused;
 * injectMembers casts and forwards to the typed method, which rejects null before delegating.
 */
package com.org.nongke.ui.mine.activity;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.presenter.mine.AcademicPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AcademicActivityMembersInjector implements MembersInjector {
  private final Provider<AcademicPresenter> provider;

  public AcademicActivityMembersInjector(Provider<AcademicPresenter> provider) {
    // Active only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AcademicActivity> create(Provider<AcademicPresenter> provider) {
    return new AcademicActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectAcademicActivity((AcademicActivity) instance);
  }

  public void injectAcademicActivity(AcademicActivity instance) {
    // Null is stopped here so the base injector never receives it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
