/*
 * Robolectric tests drive the login screen through picking a country on the picker screen and the
 * phone sign-in path. The sign-in path covers an empty number, a code request, the unchecked
 * consent box, a wrong code and the right code. Each test opens the screen with open(), which
 * records its controller in screens for close(). click() is used wherever a control was already
 * clicked. Assertions compare what the screen stored against the codes and tokens that TestApp's
 * server issued.
 */
package com.org.nongke.ui.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.widgit.countrycodepicker.library.PickActivity
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * Controllers of every screen a test builds; close() tears them down newest first.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    private fun open(): LoginActivity {
        // setup() runs create, start and resume, and the idle afterwards runs work posted during
        // startup before the test acts.
        TestApp.start()
        return Robolectric.buildActivity(LoginActivity::class.java).also { screens.add(it) }.setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /** Clicks past the screen's 2 s click throttle. */
    private fun click(view: View) {
        // 2100 ms is 100 ms past the throttle, so the click counts even right after an earlier
        // one.
        Thread.sleep(2100)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly, used for
     * messages shown in the window rather than as toasts.
     */
    private fun shows(view: View, text: String): Boolean =
            view is TextView && view.text.toString() == text ||
                    view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }

    @Test
    fun pickedCountryShowsItsCodeAndFlag() {
        val login = open()
        login.tv_country_code.performClick()
        // The country code click starts the picker for a result; its recorded intent both builds
        // the picker and matches the answer delivered back at the receiveResult call below.
        val request = shadowOf(login).nextStartedActivityForResult
        val pick = Robolectric.buildActivity(PickActivity::class.java, request.intent).also { screens.add(it) }.setup().get()
        val list = pick.findViewById<ListView>(R.id.pick_list)
        // first() throws if no row ends with "+44".
        val gb = (0 until list.count).first { (list.getItemAtPosition(it) as String).endsWith("+44") }
        list.performItemClick(null, gb, 0)
        // Separately built activities don't pass results to each other, so the picker's result
        // code and intent are handed to login here.
        shadowOf(login).receiveResult(request.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertEquals("+44", login.tv_country_code.text.toString())
        assertEquals(R.drawable.flag_gb, shadowOf(login.iv_flag_country.drawable).createdFromResId)
    }

    @Test
    fun phoneSignInAsksForCodeChecksBoxAndCodeThenOpensMain() {
        val login = open()
        // A number unique to the run: nanoTime 12345 gives "00012345" after padding, so the number
        // is 13900012345, eleven digits.
        val mobile = "139" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        // A plain click is enough here because no click has run yet on this screen.
        login.tv_get_verify.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())
        login.et_login_phone.setText(mobile)
        click(login.tv_get_verify)
        assertTrue(TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "验证码获取成功" })
        assertTrue(TestApp.waitFor { login.tv_get_verify.text.startsWith("重新发送 (") } && !login.tv_get_verify.isEnabled)
        val code = TestApp.server.smsCode(mobile)!!
        // Whichever code was issued, the typed one differs from it.
        login.et_login_verify.setText(if (code == "000000") "111111" else "000000")
        login.btn_login.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请勾选版权声明", ShadowToast.getTextOfLatestToast())
        login.checkbox.isChecked = true
        click(login.btn_login)
        // The wrong-code message is found as text in the window, not as a toast.
        assertTrue(TestApp.waitFor { shows(login.window.decorView, "验证码错误") })
        login.et_login_verify.setText(code)
        click(login.btn_login)
        assertEquals(MainActivity::class.java.name, TestApp.nextStarted(login)?.component?.className)
        val prefs = SharedPreferenceUtil.getInstance(login)!!
        // The stored user id must be the one the server maps the stored token to, and the token is
        // also stored as the cookie value.
        assertEquals(prefs.mUserId, TestApp.server.uidOf(prefs.mToken!!))
        assertEquals(prefs.mToken, prefs.mCokieVlue)
        assertTrue(login.isFinishing)
    }
}
