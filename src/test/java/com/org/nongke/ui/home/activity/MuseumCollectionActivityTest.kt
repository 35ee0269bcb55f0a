/*
 * Drives the collection search screen under Robolectric. It opens the list with no query, pulls to
 * refresh, searches, pages, sorts through a popup, filters through the two filter screens, and
 * then likes and collects a row. Each step fires a view event and then polls TestApp.waitFor until
 * the adapter or a row shows the expected state, because answers arrive asynchronously. Results of
 * the filter screens are handed back explicitly with receiveResult. So the order is fixed: pick on
 * the select screen, hand its result to the filter screen, complete, then hand that result to the
 * search screen.
 */
package com.org.nongke.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.adapter.MuseumCollectionInfoListAdapter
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
class MuseumCollectionActivityTest {
    /**
     * Reads titles from the adapter's data, not from bound rows, so it covers every row the list
     * holds, including rows not on screen.
     */
    private fun titles(list: RecyclerView) = (list.adapter as MuseumCollectionInfoListAdapter).data.map { it.source_title }
    /**
     * Returns the resource id that the row's left compound drawable (index 0) was created from;
     * the like and collect icons sit there.
     */
    private fun icon(row: android.view.View, id: Int) = shadowOf(row.findViewById<TextView>(id).compoundDrawables[0]).createdFromResId

    /** Starts the screen the next intent names and returns it. */
    private fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
        // The intent this activity last started is checked to name the expected class, and the new
        // screen is built from that same intent so its extras reach it.
        val next = TestApp.nextStarted(from)!!
        assertEquals(cls.name, next.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    @Test
    fun searchPagesSortsFiltersThenLikesAndCollectsABook() {
        TestApp.start("t-u4", "u4")
        // An empty txt extra opens the unfiltered list, whose first answer holds four rows.
        val intent = Intent(RuntimeEnvironment.getApplication(), MuseumCollectionActivity::class.java).putExtra("txt", "")
        val a = Robolectric.buildActivity(MuseumCollectionActivity::class.java, intent).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rv_museum_collection)
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 4 })
        // Scrolled while a pull to refresh is unanswered, the list binds no row it no longer has.
        a.findViewById<SmartRefreshLayout>(R.id.view_main).autoRefresh()
        list.scrollBy(0, list.height)
        // The count is still four after the refresh answer, so the refreshed rows replace the old
        // ones rather than being added to them.
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 4 })

        val box = a.findViewById<EditText>(R.id.searchreport_et_search)
        box.setText("作物育种")
        // Sends a full Enter press, down then up; the later repeat search sends only the up event.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertTrue(TestApp.waitFor { titles(list) == listOf("作物育种学", "Principles of Plant Breeding") })
        a.findViewById<SmartRefreshLayout>(R.id.view_main).autoLoadMore()
        // A waitFor whose condition never holds works as a fixed pause. The count staying at 2
        // afterwards shows that loading past the last page adds nothing.
        TestApp.waitFor(1000) { false }
        assertEquals(2, list.adapter!!.itemCount)

        a.findViewById<TextView>(R.id.searchreport_tv_px).performClick()
        // The sort choices live in a PopupWindow, not in the activity's views, so they are reached
        // through the application's shadow.
        val sorts = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.research_pop_rcv)
        assertTrue(TestApp.waitFor { sorts.childCount == 3 })
        // Picking the second of the three sort choices renames the label to 提名升序 and swaps the
        // order of the two titles.
        sorts.getChildAt(1).performClick()
        assertTrue(TestApp.waitFor { titles(list) == listOf("Principles of Plant Breeding", "作物育种学") })
        assertEquals("提名升序", a.findViewById<TextView>(R.id.searchreport_tv_px).text.toString())

        a.findViewById<TextView>(R.id.searchreport_tv_sx).performClick()
        val screen = follow(a, ScreenActivity::class.java)
        val groups = screen.findViewById<RecyclerView>(R.id.screen_rcv)
        assertTrue(TestApp.waitFor { groups.childCount == 3 }) // the first answer's facets: type, publisher, year
        groups.getChildAt(0).performClick()
        val select = follow(screen, ScreenSelectActivity::class.java)
        val choices = select.findViewById<RecyclerView>(R.id.screenselect_rcv)
        assertTrue(TestApp.waitFor { choices.childCount == 2 })
        choices.getChildAt(1).performClick()
        // The pick reaches the filter screen only through this explicit receiveResult, carrying
        // the result code and data the select screen set.
        shadowOf(screen).receiveResult(Intent(screen, ScreenSelectActivity::class.java), shadowOf(select).resultCode, shadowOf(select).resultIntent)
        TestApp.waitFor(500) { false }
        // Choice 1 of the type group now shows as 西文文献 in the group's first row.
        assertEquals("西文文献", groups.getChildAt(0).findViewById<TextView>(R.id.screen_item_tvcontent).text.toString())
        screen.findViewById<android.view.View>(R.id.screen_btncomplete).performClick()
        shadowOf(a).receiveResult(Intent(a, ScreenActivity::class.java), shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Completing the filter narrows the search to the single 西文文献 book.
        assertTrue(TestApp.waitFor { titles(list) == listOf("Principles of Plant Breeding") })

        val row = list.getChildAt(0)
        // Like is tapped first, then collect, each through TestApp.tap with the list and each
        // followed by a pause so its answer is applied before the next tap.
        for (id in listOf(R.id.tv_museum_collect_like, R.id.tv_museum_collect_more)) {
            TestApp.tap(list, row.findViewById(id))
            TestApp.waitFor(500) { false }
        }
        assertEquals(R.mipmap.icon_list_dzyes, icon(row, R.id.tv_museum_collect_like))
        assertEquals(R.mipmap.icon_list_scyes, icon(row, R.id.tv_museum_collect_more))
        // Searched again, the book comes back liked and collected by this user.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // Enter empties the adapter's rows at once; the answer fills them again
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 && icon(list.getChildAt(0), R.id.tv_museum_collect_like) == R.mipmap.icon_list_dzyes })
        assertEquals(R.mipmap.icon_list_scyes, icon(list.getChildAt(0), R.id.tv_museum_collect_more))
    }
}
