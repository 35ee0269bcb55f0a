package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.model.bean.ConditionList
import com.org.nongke.model.bean.ScreenBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class ScreenActivityTest {
    private fun open(): ScreenActivity {
        val groups = arrayListOf(ScreenBean("文献类型", mutableListOf(ConditionList("中文图书", "3", "中文图书", "lib_doc_subtype"),
                ConditionList("西文文献", "1", "西文文献", "lib_doc_subtype"))))
        val intent = Intent(RuntimeEnvironment.getApplication(), ScreenActivity::class.java).putExtra("list", groups as Serializable)
        return Robolectric.buildActivity(ScreenActivity::class.java, intent).setup().get()
    }

    private fun shown(screen: ScreenActivity): String {
        TestApp.waitFor(300) { false }
        return screen.findViewById<RecyclerView>(R.id.screen_rcv).getChildAt(0).findViewById<TextView>(R.id.screen_item_tvcontent).text.toString()
    }

    @Suppress("UNCHECKED_CAST")
    private fun complete(screen: ScreenActivity): List<ScreenBean> {
        screen.findViewById<TextView>(R.id.screen_btncomplete).performClick()
        return shadowOf(screen).resultIntent.getSerializableExtra("flist") as List<ScreenBean>
    }

    @Test
    fun choiceIsKeptForTheNextOpeningUntilReset() {
        val screen = open()
        screen.findViewById<RecyclerView>(R.id.screen_rcv).also { TestApp.waitFor { it.childCount == 1 } }.getChildAt(0).performClick()
        val select = Robolectric.buildActivity(ScreenSelectActivity::class.java, TestApp.nextStarted(screen)).setup().get()
        select.findViewById<RecyclerView>(R.id.screenselect_rcv).also { TestApp.waitFor { it.childCount == 2 } }.getChildAt(1).performClick()
        shadowOf(screen).receiveResult(Intent(screen, ScreenSelectActivity::class.java), shadowOf(select).resultCode, shadowOf(select).resultIntent)
        assertEquals("西文文献", complete(screen)[0].facetValue)

        val reopened = open()
        assertEquals("西文文献", shown(reopened))
        reopened.findViewById<TextView>(R.id.tv_title_right_reset).performClick()
        assertEquals("全部", shown(reopened))
        assertEquals("", complete(reopened)[0].facetField)
    }
}
