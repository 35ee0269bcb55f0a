/*
 * A single Robolectric scenario for JournalSubscribeActivity. The journal list is searched, sorted
 * both ways through a popup and filtered through SearchScreenActivity; one row is then subscribed,
 * unsubscribed and opened. Each child screen is built from the intent the parent started, and
 * results are passed back explicitly with receiveResult: first from a picker to the filter screen,
 * then from the filter screen to the list.
 */
package com.org.nongke.ui.knowledge

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.activity.JournalDeActivity
import com.org.nongke.ui.home.activity.SearchScreenActivity
import com.org.nongke.ui.knowledge.activity.JournalSubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JournalSubscribeActivityTest {
    /**
     * Titles of the rows laid out as children, read from tv_academicimg_title.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_academicimg_title).text.toString() }

    @Test
    fun searchSortFilterSubscribeAndOpen() {
        TestApp.start("t-u2", "u2")
        val screen = Robolectric.buildActivity(JournalSubscribeActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.academic_fg_rcv)
        // the first page's answer: four journals, of which the test screen shows three rows
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 4 })
        // before any search text the filter screen already has the first answer's facets
        screen.findViewById<View>(R.id.searchreport_tv_sx).performClick()
        // The filter screen is built before any search, to show that it already has facets from
        // the first answer.
        val early = Robolectric.buildActivity(SearchScreenActivity::class.java, TestApp.nextStarted(screen)!!).setup().get()
        assertTrue(TestApp.waitFor { early.findViewById<RecyclerView>(R.id.screen_rcv).childCount > 0 })
        screen.findViewById<EditText>(R.id.searchreport_et_search).setText("学报")
        // Only an ACTION_UP Enter is sent straight to the box, and that is enough to start the
        // search.
        screen.findViewById<View>(R.id.searchreport_et_search).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // Enter empties the rows the adapter holds, so a scroll before the answer finds none; only
        // the search's own answer fills them again
        list.scrollBy(0, list.height)
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 3 })
        // All three matches are laid out as rows, so titles below covers the whole result.
        assertEquals(3, list.childCount)
        screen.findViewById<View>(R.id.searchreport_tv_px).performClick()
        val sorts = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.research_pop_rcv)
        assertTrue(TestApp.waitFor { sorts.childCount == 3 })
        // The second sort option orders the rows with 农业工程学报 first.
        TestApp.tap(sorts, sorts.getChildAt(1))
        TestApp.waitFor { titles(list).firstOrNull() == "农业工程学报" }
        assertEquals(listOf("农业工程学报", "作物学报", "土壤学报"), titles(list))
        // the same sort picked again turns its direction
        screen.findViewById<View>(R.id.searchreport_tv_px).performClick()
        // This time the sort cell is clicked directly while the popup from the previous tap is
        // still used.
        sorts.getChildAt(1).performClick()
        TestApp.waitFor { titles(list).firstOrNull() == "土壤学报" }
        assertEquals(listOf("土壤学报", "作物学报", "农业工程学报"), titles(list))
        // the filter screen picks the subject 土壤学
        screen.findViewById<View>(R.id.searchreport_tv_sx).performClick()
        val ask = TestApp.nextStarted(screen)!!
        val filter = Robolectric.buildActivity(SearchScreenActivity::class.java, ask).setup().get()
        val facets = filter.findViewById<RecyclerView>(R.id.screen_rcv)
        assertTrue(TestApp.waitFor { facets.childCount > 0 })
        // The first facet starts a picker screen, which the test answers itself instead of
        // building it.
        TestApp.tap(facets, facets.getChildAt(0))
        val pick = TestApp.nextStarted(filter)!!
        // The picker's result names the subject 土壤学 with ispo -1; complete then returns the filter
        // screen's result intent.
        shadowOf(filter).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("name", "土壤学").putExtra("ispo", -1))
        filter.findViewById<View>(R.id.screen_btncomplete).performClick()
        // The filter result is delivered under ask, the intent the list screen started, so the
        // list applies the chosen subject.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        TestApp.waitFor { titles(list) == listOf("土壤学报") }
        assertEquals(listOf("土壤学报"), titles(list))
        // The lambda looks the button up again on every call, because the row is rebound after
        // each answer.
        val subscribe = { list.getChildAt(0).findViewById<TextView>(R.id.tv_subscribe_journal) }
        TestApp.tap(list, subscribe())
        TestApp.waitFor { subscribe().text == "取消订阅" }
        assertEquals("取消订阅", subscribe().text.toString())
        TestApp.tap(list, subscribe())
        TestApp.waitFor { subscribe().text == "订阅" }
        assertEquals("订阅", subscribe().text.toString())
        TestApp.tap(list, list.getChildAt(0).findViewById(R.id.tv_academicimg_title))
        val detail = TestApp.nextStarted(screen)!!
        assertEquals(JournalDeActivity::class.java.name, detail.component!!.className)
        // The single remaining journal opens its detail under the id j2.
        assertEquals("j2", detail.getStringExtra("id"))
    }
}
