/*
 * Tests the verify-code screen, opened with a country code and a mobile number in its intent.
 * Opening the screen requests a code and starts the resend countdown. The resend control requests
 * a second code. Typing the issued code into the single input then opens the main screen with no
 * button pressed. The stored user id is checked against the server's owner of the stored token.
 */
package com.org.nongke.ui.login

import android.content.Intent
import android.widget.EditText
import com.org.nongke.TestApp
import com.org.nongke.app.Constants
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.util.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_getverify.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VerifyCodeActivityTest {
    /**
     * Controllers of the screens built here, torn down newest first by close().
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun openingSendsCodeAndTypingItSignsIn() {
        val server = TestApp.start()
        // "137" plus the last eight digits of nanoTime, zero padded, so each run asks for a fresh
        // number.
        val mobile = "137" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        val intent = Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity::class.java)
                .putExtra(Constants.INTENT_COUNTRY_CODE, "+86").putExtra(Constants.INTENT_MOBILE, mobile)
        val screen = Robolectric.buildActivity(VerifyCodeActivity::class.java, intent).also { screens.add(it) }.setup().get()
        assertTrue(TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "验证码发送成功" })
        assertTrue(screen.tv_get_verify.text.startsWith("重新发送 (") && !screen.tv_get_verify.isEnabled)
        screen.tv_get_verify.performClick() // resend: asks for a new code, not only a new countdown
        // Two toasts in all: one from opening and one from the resend.
        assertTrue(TestApp.waitFor { ShadowToast.shownToastCount() == 2 })
        (0 until screen.passLayout.childCount).map { screen.passLayout.getChildAt(it) }
                .filterIsInstance<EditText>().single().setText(server.smsCode(mobile))
        // Setting the full code in the input is all that triggers sign-in here.
        assertEquals(MainActivity::class.java.name, TestApp.nextStarted(screen)?.component?.className)
        val prefs = SharedPreferenceUtil.getInstance(screen)!!
        assertEquals(prefs.mUserId, server.uidOf(prefs.mToken!!))
    }
}
