package com.org.nongke.util

import com.org.nongke.app.App

/**
 * Acts on every open activity, as registered with the App by SimpleActivity.
 */
class AppManager {

    fun finishAllActivity() {
        App.instance.allActivities?.toList()?.forEach { it.finish() }
    }
}
