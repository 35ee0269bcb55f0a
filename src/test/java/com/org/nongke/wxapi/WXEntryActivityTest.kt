/*
 * Tests the WeChat sign-in path. On the login screen the WeChat option shows only a toast. An
 * authorization answer delivered to WXEntryActivity either passes its code on to MainActivity,
 * which completes sign-in, or, when cancelled, reopens the login screen. answer builds that
 * delivery with the WeChat SDK's own sender, so the entry screen gets an intent in the SDK's
 * shape. Controllers are kept in screens and destroyed in reverse order after each test.
 */
package com.org.nongke.wxapi

import android.content.Intent
import android.os.Bundle
import com.org.nongke.TestApp
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.util.SharedPreferenceUtil
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    /** Plays WeChat: its answer to the app's SendAuth.Req, sent to the return leg as the SDK sends messages. */
    private fun answer(errCode: Int, code: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The SDK's toBundle writes the response into the Bundle in the form the entry screen
        // reads back.
        val resp = SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = "yidongnongke" }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; content = "auth"; bundle = Bundle().also { resp.toBundle(it) }
        })
        // Robolectric records the activity that send would start instead of starting it, so the
        // intent is taken from the application's shadow and gets the SDK's token extra before it
        // is returned.
        return shadowOf(app).nextStartedActivity.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
    }

    @Test
    fun withoutWechatSaysSoAndItsAuthAnswerSignsInThroughMain() {
        val server = TestApp.start()
        val login = Robolectric.buildActivity(LoginActivity::class.java).also { screens.add(it) }.setup().get()
        login.tv_wechat_login.performClick()
        assertEquals("您未安装微信,请用手机登录", ShadowToast.getTextOfLatestToast())
        // nanoTime makes the code differ between runs.
        val code = "wx${System.nanoTime()}"
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer(BaseResp.ErrCode.ERR_OK, code)).also { screens.add(it) }.setup().get()
        val next = TestApp.nextStarted(entry)!!
        // The code reaches MainActivity as an extra; sign-in finishes only once MainActivity is
        // built from this intent.
        assertEquals(code, next.getStringExtra(MainActivity.EXTRA_WECHAT_CODE))
        val main = Robolectric.buildActivity(MainActivity::class.java, next).also { screens.add(it) }.setup().get()
        val prefs = SharedPreferenceUtil.getInstance(main)!!
        // The token is null until sign-in completes, so the wait checks that a token exists and
        // that the server ties it to the stored user id.
        assertTrue(TestApp.waitFor { prefs.mToken != null && server.uidOf(prefs.mToken!!) == prefs.mUserId })
    }

    @Test
    fun cancelledAuthReopensLogin() {
        TestApp.start()
        // A cancel answer with an empty code must send the user back to the login screen.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer(BaseResp.ErrCode.ERR_USER_CANCEL, "")).also { screens.add(it) }.setup().get()
        assertEquals(LoginActivity::class.java.name, TestApp.nextStarted(entry)?.component?.className)
    }
}
