/*
 * Tests the feedback screen. The first test picks three images through a returned ClipData,
 * deletes the first, and sends an opinion; the server then records the remaining two pictures
 * under that text. The second test sends an empty opinion and checks that a message appears in the
 * window and nothing is recorded for the user.
 */
package com.org.nongke.ui.mine

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.mine.activity.FeedbackActivity
import org.junit.Assert.assertArrayEquals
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

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    /**
     * Controllers of the screens built here, torn down newest first by close().
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun opinionWithPicturesIsSent() {
        val me = TestApp.signIn("13900140061")
        // Granted before the screen opens, since the first image cell's click leads to the picker
        // being started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).also { screens.add(it) }.setup().get()
        val pictures = (1..3).map { Uri.parse("content://media/external/images/media/$it") }
        // Each URI's stream reads "png " plus the URI, so the bytes sent identify which picture
        // arrived.
        pictures.forEach { uri -> shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { "png $uri".byteInputStream() } }
        val images = screen.findViewById<RecyclerView>(R.id.feedback_rcvimg)
        images.getChildAt(0).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // A ClipData with three items is the form that carries several picked images.
        val clip = ClipData.newRawUri("", pictures[0]).apply { addItem(ClipData.Item(pictures[1])); addItem(ClipData.Item(pictures[2])) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        // Three pictures give four children; deleting the first picture leaves three, with
        // pictures[1] and pictures[2] kept.
        assertTrue(TestApp.waitFor { images.childCount == 4 })
        images.getChildAt(0).findViewById<View>(R.id.feedback_addimg_ivdel).performClick()
        assertTrue(TestApp.waitFor { images.childCount == 3 })

        screen.findViewById<EditText>(R.id.feedback_etidea).setText("检索结果能按年份筛选就好了")
        screen.findViewById<View>(R.id.feedback_tvtj).performClick()
        assertTrue(TestApp.waitFor { TestApp.server.feedbackOf(me).isNotEmpty() })
        // feedbackOf maps the opinion text to the pictures sent with it.
        val sent = TestApp.server.feedbackOf(me)["检索结果能按年份筛选就好了"]!!.values.toList()
        assertEquals(2, sent.size)
        // pictures[0] was deleted, so the first picture sent is pictures[1].
        assertArrayEquals("png ${pictures[1]}".toByteArray(), sent[0])
    }

    /**
     * Collects the text of every TextView in the tree, depth first.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun emptyOpinionIsRefusedWithTheStandInsMessage() {
        val me = TestApp.signIn("13900140062")
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).also { screens.add(it) }.setup().get()
        screen.findViewById<View>(R.id.feedback_tvtj).performClick()
        // The message is looked for in the window's text, not as a toast.
        assertTrue(TestApp.waitFor { "请填写反馈内容" in texts(screen.window.decorView) })
        assertTrue(TestApp.server.feedbackOf(me).isEmpty())
    }
}
