/*
 * Checks the detail screen for book b1: the header fields, the holdings list, related books that
 * open another detail screen, the like and collect taps with their toasts, the full-text link and
 * the share dialog. Every detail screen is recorded in screens when it is built, so the @After
 * hook can tear them all down newest first. Like and collect state belongs to the signed-in user.
 * For that reason, a second screen on the same book turns the same taps into cancels.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.app.Constants
import com.org.nongke.ui.webview.WebViewActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MuseumCollectionDeActivityTest {
    /**
     * Controllers of every detail screen built in the running test, in build order.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * The id extra picks the book. The controller is recorded before setup runs, so it is still
     * closed if setup throws.
     */
    private fun open(id: String) = Robolectric.buildActivity(MuseumCollectionDeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MuseumCollectionDeActivity::class.java).putExtra("id", id)).also { screens.add(it) }.setup().get()

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Clicks v and returns the newest toast's text once the count of shown toasts has risen. If no
     * toast comes before waitFor gives up, the text of the last earlier toast is returned.
     */
    private fun toastAfter(v: View): String? {
        val before = ShadowToast.shownToastCount()
        v.performClick()
        TestApp.waitFor { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun bookShowsFieldsHoldingsAndRelatedBooksAndIsLikedCollectedLinkedAndShared() {
        TestApp.start("t-u5", "u5")
        val a = open("b1")
        val root = a.window.decorView
        // The header is filled by an asynchronous answer, so the title is polled before the other
        // fields are read directly.
        assertTrue(TestApp.waitFor { text(root, R.id.museum_top_tvtitle) == "作物育种学" })
        assertEquals("作者：王建国", text(root, R.id.museum_top_tvauthor))
        assertEquals("ISBN：978-7-109-20000-1", text(root, R.id.museum_top_tvisbn))
        val holdings = a.findViewById<RecyclerView>(R.id.museum_top_zyrcv)
        // Two holdings are listed; the second is on loan with call number S33/12:2.
        assertTrue(TestApp.waitFor { holdings.childCount == 2 })
        assertEquals("借出", text(holdings.getChildAt(1), R.id.museum_zy_tvstatus))
        assertEquals("S33/12:2", text(holdings.getChildAt(1), R.id.museum_zy_tvcallno))

        val related = a.findViewById<RecyclerView>(R.id.museum_top_tjrcv)
        assertTrue(TestApp.waitFor { related.childCount > 0 })
        assertEquals("Principles of Plant Breeding", text(related.getChildAt(0), R.id.museum_tj_tvtitle))
        related.getChildAt(0).performClick()
        // The related row starts another detail screen; it is built from that intent and tracked,
        // so @After closes it too.
        val next = Robolectric.buildActivity(MuseumCollectionDeActivity::class.java, TestApp.nextStarted(a)).also { screens.add(it) }.setup().get()
        assertTrue(TestApp.waitFor { text(next.window.decorView, R.id.museum_top_tvtitle) == "Principles of Plant Breeding" })

        val like = a.findViewById<TextView>(R.id.museum_top_tvdz)
        assertEquals("点赞成功", toastAfter(like))
        // A successful like swaps the icon to the filled detail icon.
        assertEquals(R.mipmap.icon_details_dzyes, shadowOf(like.compoundDrawables[0]).createdFromResId)
        assertEquals("收藏成功", toastAfter(a.findViewById(R.id.museum_top_tvsc)))
        // Opened again, the book is known as liked and collected: the taps now cancel.
        val again = open("b1")
        assertTrue(TestApp.waitFor { text(again.window.decorView, R.id.museum_top_tvtitle) == "作物育种学" })
        assertEquals("取消点赞成功", toastAfter(again.findViewById(R.id.museum_top_tvdz)))
        assertEquals("取消收藏成功", toastAfter(again.findViewById(R.id.museum_top_tvsc)))

        a.findViewById<View>(R.id.museum_top_tvlink).performClick()
        val web = TestApp.nextStarted(a)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The link opens WebViewActivity; only the URL's ending, the book's full-text file, is
        // checked, not its host.
        assertTrue(web.getStringExtra(Constants.INTENT_URL)!!.endsWith("/files/b1-fulltext.html"))

        a.findViewById<View>(R.id.museum_top_tvfx).performClick()
        val items = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Walks down first children from the dialog's content view and takes the first TextView it
        // meets, which is the first share target.
        val friend = generateSequence(items as View) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<TextView>().first()
        assertEquals("微信好友", friend.text.toString())
        // Tapping that target ends with the not-installed toast rather than starting another app.
        assertEquals("您还未安装微信客户端", toastAfter(friend))
    }
}
