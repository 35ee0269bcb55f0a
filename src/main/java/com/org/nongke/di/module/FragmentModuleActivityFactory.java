/*
 * Supplies the Activity binding from a FragmentModule; get() asks the module anew on each call and
 * returns the fragment's current activity.
 */
package com.org.nongke.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the host activity of a FragmentModule's fragment.
 */
public final class FragmentModuleActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModuleActivityFactory(FragmentModule module) {
    // Asserts run only when enabled, so a null module may pass here.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModuleActivityFactory(module);
  }
}
