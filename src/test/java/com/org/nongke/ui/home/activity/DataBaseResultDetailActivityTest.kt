/*
 * Runs one scenario on the database detail screen for db1, signed in as u5. It checks the screen's
 * fields, its home link, and two files downloaded through FileDownloader and handed to a viewer.
 * It then likes and collects and sees both on a second screen, shares, opens and closes the
 * tv_dinggoudanwei popup, and follows a recommendation to another detail screen. open and the
 * final next screen record their controllers in screens, which close() tears down newest first.
 */
package com.org.nongke.ui.home.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.liulishuo.filedownloader.services.FileDownloadService
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.app.Constants
import com.org.nongke.ui.webview.WebViewActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DataBaseResultDetailActivityTest {
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    private fun open(id: String): Activity {
        val a = Robolectric.buildActivity(DataBaseResultDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                DataBaseResultDetailActivity::class.java).putExtra(Constants.INTENT_DATABASE_ID, id)).also { screens.add(it) }.setup().get()
        // The title view can be missing right after setup(), so the screen counts as open once it
        // exists; a timeout is not reported here but by the reads that follow.
        TestApp.waitFor { a.findViewById<View?>(R.id.tv_database_top_title) != null }
        return a
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun icon(a: Activity, id: Int) = shadowOf(a.findViewById<TextView>(id).compoundDrawables[0]).createdFromResId

    /** Taps the view and returns the next screen, letting the clock run for FileDownloader's delayed callbacks. */
    private fun tapToNext(a: Activity, id: Int): Intent {
        a.findViewById<View>(id).performClick()
        var next: Intent? = null
        // Each round also moves the looper's clock 50 ms, so delayed posts run well within the 8 s
        // wall-clock limit; if nothing is started, next!! throws.
        TestApp.waitFor(8000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); next = shadowOf(a).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun databaseShowsFieldsAndRecommendationsIsLikedCollectedSharedOpenedAndItsFilesDownloaded() {
        TestApp.start("t-u5", "u5")
        val app = RuntimeEnvironment.getApplication()
        // Granted so the downloads below may write to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric runs no services: it binds FileDownloader to the library's own service, run in this process.
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        // From here on, binding to that component name reaches the service built above through its
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent()))
        val a = open("db1")
        assertEquals("中国农业科技文献数据库", text(a, R.id.tv_database_top_title))
        assertEquals("期刊论文, 会议论文, 学位论文", text(a, R.id.tv_wxlx_content))
        assertEquals("CAAD", text(a, R.id.tv_sjksx_content))

        val web = tapToNext(a, R.id.tv_fwdz_content)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra(Constants.INTENT_URL)!!.endsWith("/files/db1-home.html"))
        for ((id, name) in listOf(R.id.tv_zhinan to "db1-guide.txt", R.id.tv_peixunjiaocheng to "db1-training.txt")) {
            val viewer = tapToNext(a, id)
            // The files open through an implicit ACTION_VIEW intent for any text/plain viewer,
            // with the path of the downloaded copy.
            assertEquals(null, viewer.component)
            assertEquals(Intent.ACTION_VIEW, viewer.action)
            assertEquals("text/plain", viewer.type)
            assertTrue(viewer.data!!.path!!.endsWith(name))
            // Reading the file back shows the download reached disk with the expected content.
            assertTrue(File(viewer.data!!.path!!).readText().startsWith("中国农业科技文献数据库"))
        }

        a.findViewById<View>(R.id.tv_like).performClick()
        assertTrue(TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "点赞成功" })
        a.findViewById<View>(R.id.tv_collect).performClick()
        assertTrue(TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" })
        // A second screen for db1 loads its state afresh, so its filled icons show the like and
        // collect reached the server.
        val again = open("db1")
        assertEquals(R.mipmap.icon_details_dzyes, icon(again, R.id.tv_like))
        assertEquals(R.mipmap.icon_details_scyes, icon(again, R.id.tv_collect))

        a.findViewById<View>(R.id.tv_fx).performClick()
        val items = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Follows first children down from the dialog's content to the first TextView, the first
        // share choice.
        generateSequence(items as View) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<TextView>().first().performClick()
        // With no WeChat client in the test environment, sharing only shows this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())

        a.findViewById<View>(R.id.tv_dinggoudanwei).performClick()
        val pop = shadowOf(app).latestPopupWindow
        assertEquals("中国农业科学院", pop.contentView.findViewById<TextView>(R.id.dinggoudanwei_tvcontent).text.toString())
        pop.contentView.findViewById<View>(R.id.dinggoudanwei_tvclose).performClick()
        // The close view must dismiss the popup.
        assertFalse(pop.isShowing)

        val list = a.findViewById<RecyclerView>(R.id.rv_database_result_detail)
        // Scrolled while a pull to refresh is unanswered, the list binds no row it no longer has.
        a.findViewById<SmartRefreshLayout>(R.id.refresh_smart).autoRefresh()
        list.scrollBy(0, list.height)
        assertTrue(TestApp.waitFor { list.adapter!!.itemCount > 1 })
        // Row 1 is scrolled into view and waited for, since only a laid-out row has a view holder
        // to tap.
        list.scrollToPosition(1)
        TestApp.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        TestApp.tap(list, list.findViewHolderForAdapterPosition(1)!!.itemView)
        // The next screen is recorded in screens as well, so close() destroys it too.
        val next = Robolectric.buildActivity(DataBaseResultDetailActivity::class.java, TestApp.nextStarted(a)).also { screens.add(it) }.setup().get()
        assertTrue(TestApp.waitFor { next.findViewById<TextView?>(R.id.tv_database_top_title)?.text == "国际农业与生物科学文摘数据库" })
    }
}
