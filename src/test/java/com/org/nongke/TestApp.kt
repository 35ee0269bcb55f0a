package com.org.nongke

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.michaelflisar.rxbus2.RxBus
import com.org.nongke.server.StubServer
import io.reactivex.processors.PublishProcessor
import com.org.nongke.util.SharedPreferenceUtil
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What the tests share: the backend stand-in, the signed-in user, and waiting for the app's answers. */
object TestApp {
    val server: StubServer by lazy { StubServer.start(8866) }

    /** Starts the stand-in and, with a token, saves it as sign-in does. */
    fun start(token: String? = null, userId: String? = null): StubServer {
        // The app keeps one SharedPreferenceUtil for its life; each test has a new app, so it is made anew.
        SharedPreferenceUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Likewise the app-wide bus, so screens left open by an earlier test get no more events.
        RxBus::class.java.getDeclaredField("processor").apply { isAccessible = true }
            .set(RxBus.get(), PublishProcessor.create<Any>().toSerialized())
        val prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication())!!
        prefs.firstapp = false
        prefs.mToken = token
        prefs.mUserId = userId
        return server
    }

    /** Asks the stand-in directly with a JSON body (a test's setup or check) and answers its reply. */
    fun ask(path: String, params: Map<String, Any>): JSONObject {
        val body = RequestBody.create(MediaType.parse("application/json"), JSONObject(params).toString())
        val request = Request.Builder().url("http://127.0.0.1:8866/$path").post(body).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body()!!.string())
    }

    /** Signs the mobile's account in on the stand-in (a new user for a new number) and saves it; answers the uid. */
    fun signIn(mobile: String): String {
        server
        ask("fk/getVerifyCode", mapOf("mobile" to mobile))
        val login = ask("fk/doLoginByPhone", mapOf("mobile" to mobile, "sms_code" to server.smsCode(mobile)!!)).getJSONObject("data")
        start(login.getString("token"), login.getString("uid"))
        return login.getString("uid")
    }

    private var newUsers = 0

    /** Signs a new account in, one no earlier run has used; answers the uid. */
    fun signInAsNewUser(): String = signIn("13600" + (100000 + newUsers++))

    /**
     * Leaves a comment on the item as another user and answers how many it then has: the count its
     * screen's first comment page shows, so a test can wait for that page before it acts.
     */
    fun commented(id: String): Int {
        ask("fk/getSaveComment", mapOf("resource_id" to id, "content" to "已读", "from_user_id" to "u5"))
        return ask("fk/GetCommentsList", mapOf("rid" to id)).getJSONObject("data").getInt("totalElements")
    }

    /** Runs the main looper until the condition holds (background answers arrive on it). */
    fun waitFor(millis: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        return condition()
    }

    /** The next screen the activity started, waiting for it. */
    fun nextStarted(activity: Activity, millis: Long = 5000): Intent? {
        var next: Intent? = null
        waitFor(millis) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    /** A finger tap on the view, for lists whose rows react to touches on the list. */
    fun tap(list: View, child: View) {
        val at = IntArray(2).also { child.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        val x = (at[0] - origin[0] + child.width / 2).toFloat()
        val y = (at[1] - origin[1] + child.height / 2).toFloat()
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)
        val up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0)
        list.dispatchTouchEvent(down)
        list.dispatchTouchEvent(up)
        ShadowLooper.idleMainLooper()
    }
}
