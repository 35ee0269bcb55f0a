package com.org.nongke.di.module

import android.app.Activity
import dagger.Module
import dagger.Provides

/**
 * Binds the activity an ActivityComponent is built for.
 */
@Module class ActivityModule(private val activity: Activity) {

    @Provides fun provideActivity(): Activity = activity
}
