/*
 * Drives the settings and about screens under Robolectric. Tapping the log-out row must start the
 * login screen, finish the settings screen and leave the stored token as an empty string. The
 * about screen must show its fixed title and close from its left control.
 */
package com.org.nongke.ui.mine

import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.ui.mine.activity.AboutActivity
import com.org.nongke.ui.mine.activity.SetActivity
import com.org.nongke.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SetActivityTest {
    @Test
    fun logOutClearsTokenAndReturnsToLoginAndAboutShows() {
        TestApp.start("t-set", "u1")
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        set.findViewById<TextView>(R.id.set_tvtclogin).performClick()
        assertEquals(LoginActivity::class.java.name, TestApp.nextStarted(set)?.component?.className)
        assertTrue(set.isFinishing)
        // The token is expected to be an empty string, not null, after log-out.
        assertEquals("", SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication())!!.mToken)

        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("关于我们", about.findViewById<TextView>(R.id.tv_title).text.toString())
        // The left control beside the title has no other effect checked here; a click alone must
        // finish the screen.
        about.findViewById<android.view.View>(R.id.ll_left).performClick()
        assertTrue(about.isFinishing)
    }
}
