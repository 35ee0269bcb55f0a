package com.org.nongke.ui.main

import com.org.nongke.TestApp
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private fun launchRoutesTo(): String? {
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        return TestApp.nextStarted(splash)?.component?.className
    }

    @Test
    fun splashRoutesToGuideOnFirstRunThenByToken() {
        val prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication())!!
        assertEquals(GuideActivity::class.java.name, launchRoutesTo())
        assertEquals(LoginActivity::class.java.name, launchRoutesTo())
        prefs.mToken = "t-1"
        assertEquals(MainActivity::class.java.name, launchRoutesTo())
    }
}
