/*
 * Injects an AddCategoryMemberActivityNew by handing it and a stored
 * AddCategoryMemberActivityPresenter provider to BaseActivityMembersInjector.injectActivity. The
 * untyped injectMembers casts its argument and forwards to the typed method, which rejects null
 * before delegating.
 */
package com.org.nongke.ui.knowledge.activity;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.injection.binding.AddCategoryMemberActivityPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddCategoryMemberActivityNewMembersInjector implements MembersInjector {
  private final Provider<AddCategoryMemberActivityPresenter> provider;

  public AddCategoryMemberActivityNewMembersInjector(Provider<AddCategoryMemberActivityPresenter> provider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored as given.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AddCategoryMemberActivityNew> create(Provider<AddCategoryMemberActivityPresenter> provider) {
    return new AddCategoryMemberActivityNewMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An object of any other type fails this cast with ClassCastException, while null passes it
    // and reaches the check below.
    injectAddCategoryMemberActivityNew((AddCategoryMemberActivityNew) instance);
  }

  public void injectAddCategoryMemberActivityNew(AddCategoryMemberActivityNew instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
