/*
 * Checks the splash screen's routing and the guide pager's exit swipe. launchRoutesTo builds a new
 * splash each time and returns the class name of the activity it started. The splash goes to the
 * guide on the first run and to login on the next run while no token is stored. It goes to main
 * once a token is set. On the guide, the same leftward swipe starts nothing on the first page but
 * opens login from page 3.
 */
package com.org.nongke.ui.main

import com.org.nongke.TestApp
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.util.SharedPreferenceUtil
import android.view.MotionEvent
import kotlinx.android.synthetic.main.guide_layout.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    /**
     * Null when the splash started nothing.
     */
    private fun launchRoutesTo(): String? {
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        return TestApp.nextStarted(splash)?.component?.className
    }

    @Test
    fun splashRoutesToGuideOnFirstRunThenByToken() {
        TestApp.start()
        val prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication())!!
        prefs.firstapp = true // the first run, whatever tests ran before in this JVM
        assertEquals(GuideActivity::class.java.name, launchRoutesTo())
        // Login on the second launch shows that the first launch cleared the first-run flag.
        assertEquals(LoginActivity::class.java.name, launchRoutesTo())
        prefs.mToken = "t-1"
        assertEquals(MainActivity::class.java.name, launchRoutesTo())
    }

    @Test
    fun leftSwipeLeavesTheGuideOnlyFromItsLastPage() {
        TestApp.start()
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val width = guide.resources.displayMetrics.widthPixels
        // A drag from 90% to 50% of the screen width within 50 ms, at a fixed height of 100 px.
        val swipe = {
            guide.guide_vp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width * 0.9f, 100f, 0))
            guide.guide_vp.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, width * 0.5f, 100f, 0))
        }
        swipe()
        // On the first page the swipe only moves the pager and starts no activity.
        assertNull(shadowOf(guide).nextStartedActivity)
        // Page 3 is treated as the last page.
        guide.guide_vp.currentItem = 3
        swipe()
        assertEquals(LoginActivity::class.java.name, shadowOf(guide).nextStartedActivity?.component?.className)
    }
}
