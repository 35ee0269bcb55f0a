/*
 * Exercises the tools tab of the main screen and the separate tools screen, which share layout
 * ids: a list of the user's own tools (hoe_top_myrcv) above a list of groups (hoe_top_allrcv),
 * each holding a grid of tool cells. The edit toggle shows a badge on every cell, and tapping a
 * badge moves that tool into or out of the user's list. Each MainActivity built through main() is
 * recorded in screens and torn down by close in reverse order of creation. The helpers poll with
 * TestApp.waitFor because the lists fill some time after a screen is set up.
 */
package com.org.nongke.ui.scademic

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.activity.HomeTopActivity
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.ui.webview.WebViewActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScademicFragmentTest {
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * A list with no adapter counts as empty, so a wait on it keeps polling instead of throwing.
     */
    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0
    /**
     * Reads only the cells attached as children, not the adapter's whole data, so cells that are
     * not laid out are not counted.
     */
    private fun titles(grid: RecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.home_tool_tvtitle).text.toString() }
    /**
     * The cell is chosen by child index, and the tap goes to the badge view inside it, not to the
     * cell.
     */
    private fun badge(grid: RecyclerView, cell: Int) = TestApp.tap(grid, grid.getChildAt(cell).findViewById(R.id.home_tool_ivtype))
    /**
     * Looks at the first cell only, so an empty grid reads as badges not shown.
     */
    private fun badgeShown(grid: RecyclerView) = grid.getChildAt(0)?.findViewById<View>(R.id.home_tool_ivtype)?.visibility == View.VISIBLE

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
    /**
     * The fragment under tag "tab2" must already have a view before its tab is clicked, or the !!
     * throws. The helper returns only after the group list has at least one entry, which the
     * callers rely on.
     */
    private fun toolsTab(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("tab2")!!.view!!.also { tab ->
        main.findViewById<View>(R.id.main_tab_tools).performClick()
        TestApp.waitFor { count(tab.findViewById(R.id.hoe_top_allrcv)) > 0 }
    }

    /** The tool grid of a group in the full list. */
    private fun group(screen: View, index: Int) = screen.findViewById<RecyclerView>(R.id.hoe_top_allrcv).getChildAt(index).findViewById<RecyclerView>(R.id.home_top_crcv)

    @Test
    fun toolsTabListsMyToolsAndGroupsAndOpensATool() {
        TestApp.start("t-1", "u1")
        val tab = toolsTab(main())
        val mine = tab.findViewById<RecyclerView>(R.id.hoe_top_myrcv)
        // Both the user's list and the second group (index 1) must have cells before a tap can
        // land on either.
        assertTrue(TestApp.waitFor { mine.childCount > 0 } && group(tab, 1).childCount > 0)
        TestApp.tap(mine, mine.getChildAt(0))
        assertEquals(WebViewActivity::class.java.name, shadowOf(tab.context as MainActivity).nextStartedActivity.component!!.className)
        // Edit mode on and off binds the groups again; a group's tool still opens once.
        val edit = tab.findViewById<TextView>(R.id.tv_title_right_bj)
        edit.performClick()
        assertTrue(TestApp.waitFor { badgeShown(group(tab, 1)) })
        edit.performClick()
        assertTrue(TestApp.waitFor { !badgeShown(group(tab, 1)) })
        TestApp.tap(group(tab, 1), group(tab, 1).getChildAt(0))
        assertEquals(WebViewActivity::class.java.name, shadowOf(tab.context as MainActivity).nextStartedActivity.component!!.className)
        // Each earlier read of nextStartedActivity consumed one recorded intent, so null here
        // shows the tap on the group's tool started exactly one screen.
        assertNull(shadowOf(tab.context as MainActivity).nextStartedActivity)
    }

    @Test
    fun editAddsAndRemovesToolsAtTheServerAndDoneLeavesEditMode() {
        TestApp.signIn("13977700081")
        val tab = toolsTab(main())
        val edit = tab.findViewById<TextView>(R.id.tv_title_right_bj)
        val mine = tab.findViewById<RecyclerView>(R.id.hoe_top_myrcv)
        edit.performClick()
        assertTrue(TestApp.waitFor { badgeShown(group(tab, 1)) })
        // The last two titles of the second group, taken before the badge taps change what is
        // shown; pairing them with cells 1 and 2 holds only when that grid shows exactly three
        // cells.
        val added = titles(group(tab, 1)).takeLast(2)
        badge(group(tab, 1), 1)
        // The count goes 0, 1, 2 across the two adds, so this signed-in user's list starts empty.
        assertTrue(TestApp.waitFor { mine.childCount == 1 })
        badge(group(tab, 1), 2)
        assertTrue(TestApp.waitFor { mine.childCount == 2 })
        // Removing the first entry leaves only the second added tool, so the list keeps the order
        // in which tools were added.
        badge(mine, 0)
        assertTrue(TestApp.waitFor { titles(mine) == listOf(added[1]) })
        // A refresh in edit mode reloads the stand-in's list once, badges still shown.
        tab.findViewById<SmartRefreshLayout>(R.id.view_main).autoRefresh()
        // A condition that never holds makes waitFor just spend the given time, letting the
        // refresh run to its end.
        TestApp.waitFor(1500) { false }
        assertEquals(listOf(added[1]), titles(mine))
        assertTrue(badgeShown(mine))
        edit.performClick()
        // The edit button's label returns to its idle text at once, while the badges disappear
        // only after a wait.
        assertEquals("编辑", edit.text)
        assertTrue(TestApp.waitFor { !badgeShown(mine) })
    }

    @Test
    fun homeTopAddsAToolAndDoneReloadsTheHomeToolGrid() {
        TestApp.signIn("13977700082")
        val main = main()
        val homeTools = main.findViewById<RecyclerView>(R.id.home_fg_rcvtool)
        // At least two cells are needed because the last one is tapped below to open the tools
        // screen.
        TestApp.waitFor { count(homeTools) > 1 }
        // Kept to show that leaving edit mode changes the home grid's first cell without changing
        // its size.
        val cells = count(homeTools)
        val tabTools = main.supportFragmentManager.findFragmentByTag("tab2")!!.view!!.findViewById<RecyclerView>(R.id.hoe_top_myrcv)
        homeTools.getChildAt(cells - 1).performClick()
        // The intent MainActivity recorded for that tap is used to build the tools screen, as the
        // platform would start it.
        val controller = Robolectric.buildActivity(HomeTopActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val top = controller.get().window.decorView
        // More than two groups, since group index 2 is used below.
        TestApp.waitFor { count(top.findViewById(R.id.hoe_top_allrcv)) > 2 }
        val edit = top.findViewById<TextView>(R.id.tv_title_right_bj)
        edit.performClick()
        TestApp.waitFor { badgeShown(group(top, 2)) }
        val added = titles(group(top, 2)).last()
        // The badge on cell 0 is expected to add the grid's last title, which holds only when that
        // grid shows a single cell.
        badge(group(top, 2), 0)
        assertTrue(TestApp.waitFor { titles(top.findViewById(R.id.hoe_top_myrcv)) == listOf(added) })
        // While this screen is open the tools tab leaves the bus's tools to it.
        assertEquals(0, count(tabTools))
        edit.performClick()
        // Finishing edit mode on the tools screen must put the added tool first in the home grid.
        assertTrue(TestApp.waitFor { homeTools.getChildAt(0)?.findViewById<TextView>(R.id.hometool_tvtitle)?.text == added })
        assertEquals(cells, count(homeTools))
        // This controller was never added to screens, so close would not tear it down; it is torn
        // down here.
        controller.pause().stop().destroy()
    }
}
