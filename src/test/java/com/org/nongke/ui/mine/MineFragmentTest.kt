/*
 * Checks the mine tab with a session started as token "t-mine" and user "u1". Tapping the tab
 * loads my name, institution and id into the profile. The academic entry starts AcademicActivity
 * with my own id; that card, built from the started intent, hides its follow button. The
 * collection entry starts MyCollectionActivity.
 */
package com.org.nongke.ui.mine

import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.ui.mine.activity.AcademicActivity
import com.org.nongke.ui.mine.activity.MyCollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /**
     * Controllers of the screens built here, torn down newest first by close().
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun mineTabShowsMyProfileAndOpensMyScreens() {
        TestApp.start("t-mine", "u1")
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        main.findViewById<TextView>(R.id.main_tab_mine).performClick()
        val name = main.findViewById<TextView>(R.id.mine_tv_name)
        // The name is the load signal; the other fields are read once it shows.
        assertTrue(TestApp.waitFor { name.text.toString() == "张林" })
        assertEquals("中国农业科学院作物科学研究所", main.findViewById<TextView>(R.id.mine_tv_court).text.toString())
        assertEquals("0000-0001-0000-0001", main.findViewById<TextView>(R.id.mine_tv_id).text.toString())

        main.findViewById<TextView>(R.id.mine_academic).performClick()
        val card = TestApp.nextStarted(main)!!
        assertEquals(AcademicActivity::class.java.name, card.component?.className)
        assertEquals("u1", card.getStringExtra("id"))
        // Building from the started intent itself keeps the same "id" extra.
        val own = Robolectric.buildActivity(AcademicActivity::class.java, card).also { screens.add(it) }.setup().get()
        assertTrue(TestApp.waitFor { own.findViewById<TextView>(R.id.mine_tv_name).text.toString() == "张林" })
        // On the user's own card the follow button is gone.
        assertEquals(View.GONE, own.findViewById<View>(R.id.academic_tvgz).visibility)
        main.findViewById<TextView>(R.id.mine_collection).performClick()
        assertEquals(MyCollectionActivity::class.java.name, TestApp.nextStarted(main)?.component?.className)
    }
}
