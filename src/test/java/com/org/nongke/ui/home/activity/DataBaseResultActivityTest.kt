package com.org.nongke.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.app.Constants
import com.org.nongke.ui.home.adapter.DatabaseResultListAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataBaseResultActivityTest {
    /**
     * Reads titles from the adapter's data, not the rows, so it holds before the list lays them
     * out.
     */
    private fun titles(list: RecyclerView) = (list.adapter as DatabaseResultListAdapter).data.map { it.title }
    /**
     * The resource id of the left compound drawable tells which like or collect icon a row shows.
     */
    private fun icon(row: View, id: Int) = shadowOf(row.findViewById<TextView>(id).compoundDrawables[0]).createdFromResId

    /** The row of a shown list whose text view reads text. */
    private fun row(list: RecyclerView, id: Int, text: String): View {
        TestApp.waitFor { list.childCount > 0 }
        // Only rows laid out as children are searched; if none reads text, first throws
        // NoSuchElementException.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(id).text == text }
    }

    /** In the filter screen, picks the choice named name of the group named group. */
    private fun choose(screen: ScreenActivity, group: String, name: String) {
        row(screen.findViewById(R.id.screen_rcv), R.id.screen_item_tvtitle, group).performClick()
        // Robolectric records a started activity without launching it, so the picker is built from
        // the captured intent.
        val select = Robolectric.buildActivity(ScreenSelectActivity::class.java, TestApp.nextStarted(screen)).setup().get()
        row(select.findViewById(R.id.screenselect_rcv), R.id.screenselect_item_tvname, name).performClick()
        // Feeds the picker's result to the filter screen's onActivityResult; Robolectric finds the
        // request code by matching this intent to the one started, ignoring extras.
        shadowOf(screen).receiveResult(Intent(screen, ScreenSelectActivity::class.java), shadowOf(select).resultCode, shadowOf(select).resultIntent)
    }

    private fun enter(box: EditText) {
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun searchPagesSortsFiltersThenLikesCollectsAndOpensADatabase() {
        TestApp.start("t-u4", "u4")
        val intent = Intent(RuntimeEnvironment.getApplication(), DataBaseResultActivity::class.java).putExtra("txt", "")
        val a: Activity = Robolectric.buildActivity(DataBaseResultActivity::class.java, intent).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rv_database_result)
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 3 })
        // Scrolled while a pull to refresh is unanswered, the list binds no row it no longer has.
        a.findViewById<SmartRefreshLayout>(R.id.view_main).autoRefresh()
        list.scrollBy(0, list.height)
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 3 })

        val box = a.findViewById<EditText>(R.id.searchreport_et_search)
        box.setText("农业科学")
        enter(box)
        assertTrue(TestApp.waitFor { titles(list) == listOf("中国农业科技文献数据库", "国际农业与生物科学文摘数据库") })
        a.findViewById<SmartRefreshLayout>(R.id.view_main).autoLoadMore()
        // waitFor(1000) { false } only runs the looper for a second; the count staying at 2 shows
        // the next page adds nothing.
        TestApp.waitFor(1000) { false }
        assertEquals(2, list.adapter!!.itemCount)

        a.findViewById<TextView>(R.id.searchreport_tv_px).performClick()
        // The sort choices are in the last popup window the app showed, not in the activity's
        // views.
        val sorts = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.research_pop_rcv)
        row(sorts, R.id.sort_item_tvtitle, "提名升序").performClick()
        assertTrue(TestApp.waitFor { titles(list) == listOf("国际农业与生物科学文摘数据库", "中国农业科技文献数据库") })

        // Two filters at once: both must reach the search, and the next searches too.
        a.findViewById<View>(R.id.searchreport_tv_sx).performClick()
        val screen = Robolectric.buildActivity(ScreenActivity::class.java, TestApp.nextStarted(a)).setup().get()
        choose(screen, "数据库类型", "文摘数据库")
        choose(screen, "文献类型", "会议论文")
        screen.findViewById<View>(R.id.screen_btncomplete).performClick()
        shadowOf(a).receiveResult(Intent(a, ScreenActivity::class.java), shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(TestApp.waitFor { titles(list) == listOf("中国农业科技文献数据库") })
        box.setText("")
        enter(box)
        TestApp.waitFor(1000) { false }
        // After the keyword is cleared and searched again, the filters still hold and leave the
        // one database.
        assertEquals(listOf("中国农业科技文献数据库"), titles(list))

        val shown = list.getChildAt(0)
        for (id in listOf(R.id.tv_like, R.id.tv_more)) {
            TestApp.tap(list, shown.findViewById(id))
            // Half a second between taps lets the like answer arrive before collect is tapped.
            TestApp.waitFor(500) { false }
        }
        assertEquals(R.mipmap.icon_list_dzyes, icon(shown, R.id.tv_like))
        assertEquals(R.mipmap.icon_list_scyes, icon(shown, R.id.tv_more))
        enter(box)
        // the list is emptied at once and filled again by the answer
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 && icon(list.getChildAt(0), R.id.tv_like) == R.mipmap.icon_list_dzyes })
        assertEquals(R.mipmap.icon_list_scyes, icon(list.getChildAt(0), R.id.tv_more))

        TestApp.tap(list, list.getChildAt(0).findViewById(R.id.tv_original_article))
        val web = TestApp.nextStarted(a)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The original-article link opens the web screen on the database's home page file.
        assertTrue(web.getStringExtra(Constants.INTENT_URL)!!.endsWith("/files/db1-home.html"))
    }
}
