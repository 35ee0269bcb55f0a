/*
 * Checks WebViewActivity from outside. The first test gives it a URL and a title by intent and
 * walks its WebView history with the left control and the back key. The second follows e-mail
 * sign-in from the login screen, through the OAuth page and a posted form, to the main screen. The
 * WebView is not found by id but by walking the window's view tree. Its Robolectric shadow
 * supplies the loaded URL, the history and the clients the activity installed.
 */
package com.org.nongke.ui.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.app.Constants
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.util.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * Depth-first search: the view itself if it is a WebView, otherwise the first WebView found
     * among its children in child order, or null when there is none.
     */
    private fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().mapNotNull { find(group.getChildAt(it)) }.firstOrNull() }

    private fun webView(activity: WebViewActivity): WebView = find(activity.window.decorView)!!

    @Test
    fun pageShowsGivenTitleAndBackWalksHistoryThenCloses() {
        TestApp.start()
        val first = Constants.HOST + "oauth/callback"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
                .putExtra(Constants.INTENT_URL, first).putExtra("title", "关于我们")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(webView(activity))
        assertEquals(first, web.lastLoadedUrl)
        // A page title arriving through the chrome client must not replace the title passed in the
        // intent.
        web.webChromeClient.onReceivedTitle(webView(activity), "登录成功，请返回应用")
        assertEquals("关于我们", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // With two history entries, the left control goes back one step, to first, and the screen
        // stays open. The next back press has no history left and finishes the screen.
        web.pushEntryToHistory(first)
        web.pushEntryToHistory(Constants.HOST + "oauth/authorize?nonce=abc")
        activity.findViewById<View>(R.id.ll_left).performClick()
        assertEquals(first, webView(activity).url)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emailSignInFollowsTheOauthRedirectToMain() {
        // The returned server's uidOf is used at the end to check that the stored token belongs to
        // the stored user id.
        val server = TestApp.start()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tv_email_login.performClick()
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, TestApp.nextStarted(login)).setup().get()
        val page = shadowOf(webView(activity)).lastLoadedUrl
        // The page carries a nonce query parameter, which the form post below sends back.
        assertTrue(page.startsWith(Constants.OAUTH_URL))
        // The user submits the stand-in's e-mail form; it answers with the redirect the WebView would follow.
        val form = URL(Constants.HOST + "oauth/login").openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 status and its Location header can be read
        // directly.
        form.instanceFollowRedirects = false
        // Setting doOutput makes HttpURLConnection send the body as a POST.
        form.doOutput = true
        // nanoTime makes each run's e-mail address different.
        form.outputStream.use { it.write("nonce=${Uri.parse(page).getQueryParameter("nonce")}&email=web${System.nanoTime()}@example.org".toByteArray()) }
        assertEquals(302, form.responseCode)
        // A hand-built request for the Location target, marked as a main-frame redirect, as the
        // WebView would pass it to its client.
        val redirect = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(form.getHeaderField("Location"))
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the activity's client handled the URL itself rather than letting the WebView
        // load it. It must then start MainActivity and finish.
        assertTrue(shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), redirect))
        assertEquals(MainActivity::class.java.name, TestApp.nextStarted(activity)?.component?.className)
        val prefs = SharedPreferenceUtil.getInstance(activity)!!
        assertEquals(prefs.mUserId, server.uidOf(prefs.mToken!!))
        assertTrue(activity.isFinishing)
    }
}
