package com.org.nongke.di.module

import android.app.Activity
import android.support.v4.app.Fragment
import dagger.Module
import dagger.Provides

/**
 * Binds the fragment a FragmentComponent is built for, and its host activity.
 */
@Module class FragmentModule(private val fragment: Fragment) {

    @Provides fun provideActivity(): Activity = fragment.activity!!
}
