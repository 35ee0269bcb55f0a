/*
 * Tests how the filter screens keep choices. ScreenActivity opens with one group of
 * lib_doc_subtype choices; each pick goes through ScreenSelectActivity and is handed back
 * explicitly, and complete reads the flist the screen returns. The first test shows a completed
 * choice reappears when a later screen has the same group title and the same choices, and
 * disappears after reset. The second checks that SearchScreenActivity keeps a single checked value
 * per row.
 */
package com.org.nongke.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.model.bean.ConditionList
import com.org.nongke.model.bean.ScreenBean
import com.org.nongke.model.bean.SearchList
import com.org.nongke.model.bean.SearchScreenBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class ScreenActivityTest {
    private fun open(title: String = "文献类型", names: List<String> = listOf("中文图书", "西文文献")): ScreenActivity {
        // Each choice is built with the same second and fourth fields and differs only by name;
        // the list goes as a Serializable extra.
        val groups = arrayListOf(ScreenBean(title, names.mapTo(mutableListOf()) { ConditionList(it, "1", it, "lib_doc_subtype") }))
        val intent = Intent(RuntimeEnvironment.getApplication(), ScreenActivity::class.java).putExtra("list", groups as Serializable)
        return Robolectric.buildActivity(ScreenActivity::class.java, intent).setup().get()
    }

    private fun shown(screen: ScreenActivity): String {
        // After a fixed pause, reads the value shown in the first group row; it is 全部 when nothing
        // is chosen.
        TestApp.waitFor(300) { false }
        return screen.findViewById<RecyclerView>(R.id.screen_rcv).getChildAt(0).findViewById<TextView>(R.id.screen_item_tvcontent).text.toString()
    }

    /** Opens the row's choices and picks the one at index. */
    private fun pick(screen: ScreenActivity, index: Int) {
        // Waits for the single group row before clicking it to start the select screen.
        screen.findViewById<RecyclerView>(R.id.screen_rcv).also { assertTrue(TestApp.waitFor { it.childCount == 1 }) }.getChildAt(0).performClick()
        val select = Robolectric.buildActivity(ScreenSelectActivity::class.java, TestApp.nextStarted(screen)).setup().get()
        select.findViewById<RecyclerView>(R.id.screenselect_rcv).also { assertTrue(TestApp.waitFor { it.childCount == 2 }) }.getChildAt(index).performClick()
        // The select screen's result code and data reach the filter screen only through this
        // explicit handover.
        shadowOf(screen).receiveResult(Intent(screen, ScreenSelectActivity::class.java), shadowOf(select).resultCode, shadowOf(select).resultIntent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun complete(screen: ScreenActivity): List<ScreenBean> {
        screen.findViewById<TextView>(R.id.screen_btncomplete).performClick()
        // The result intent carries the groups under flist, with the chosen facetValue and each
        // choice's check flag.
        return shadowOf(screen).resultIntent.getSerializableExtra("flist") as List<ScreenBean>
    }

    @Test
    fun choiceIsKeptForTheNextOpeningUntilReset() {
        val screen = open()
        pick(screen, 0)
        pick(screen, 1)
        val chosen = complete(screen)[0]
        assertEquals("西文文献", chosen.facetValue)
        assertEquals(listOf(false, true), chosen.condition.map { it.ischeck }) // the later pick replaces the earlier
        assertEquals("全部", shown(open("出版社"))) // another search's groups take none of it

        // A new screen for the same group shows the completed choice with no pick made.
        val reopened = open()
        assertEquals("西文文献", shown(reopened))
        reopened.findViewById<TextView>(R.id.tv_title_right_reset).performClick()
        assertEquals("全部", shown(reopened))
        pick(reopened, 0)
        // Reset also drops a pick that was made but not yet completed.
        reopened.findViewById<TextView>(R.id.tv_title_right_reset).performClick()
        assertEquals("全部", shown(reopened))
        assertEquals("", complete(reopened)[0].facetField)
        // the saved row had two choices; this search's row has one
        assertEquals("全部", shown(open(names = listOf("中文图书"))))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun searchFilterKeepsOneChoicePerRow() {
        val rows = arrayListOf(SearchScreenBean("学科", "journal_subject_aggregation", condition = mutableListOf(SearchList("农学"), SearchList("土壤学"))))
        val screen = Robolectric.buildActivity(SearchScreenActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), SearchScreenActivity::class.java).putExtra("list", rows as Serializable)).setup().get()
        val facets = screen.findViewById<RecyclerView>(R.id.screen_rcv)
        assertTrue(TestApp.waitFor { facets.childCount == 1 })
        for (index in 0..1) {
            facets.getChildAt(0).performClick()
            // Hands back the select screen's result directly: name is the condition's key and ispo
            // its index, first 0 and then 1.
            shadowOf(screen).receiveResult(TestApp.nextStarted(screen)!!, Activity.RESULT_OK, Intent().putExtra("name", rows[0].condition[index].key).putExtra("ispo", index))
        }
        screen.findViewById<View>(R.id.screen_btncomplete).performClick()
        val chosen = (shadowOf(screen).resultIntent.getSerializableExtra("flist") as List<SearchScreenBean>)[0]
        assertEquals("土壤学", chosen.facetValue)
        // Only the second pick remains checked, and it alone sets facetValue.
        assertEquals(listOf(false, true), chosen.condition.map { it.ischeck })
    }
}
