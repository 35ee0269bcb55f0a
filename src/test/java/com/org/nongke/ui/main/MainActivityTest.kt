/*
 * Checks the main screen's bottom bar with a session started as token "t-main" and user "u1". The
 * four tab fragments all sit in the view_main container, and only the home fragment is shown at
 * start. Tapping a tab shows its fragment, hides the other three and moves the selected state to
 * that tab.
 */
package com.org.nongke.ui.main

import com.org.nongke.TestApp
import com.org.nongke.ui.home.fragment.HomeFragment
import com.org.nongke.ui.knowledge.fragment.KnowledgeFragment
import com.org.nongke.ui.mine.fragment.MineFragment
import com.org.nongke.ui.scademic.fragment.ScademicFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun bottomBarSwitchesTheFourTabsHomeFirst() {
        TestApp.start("t-main", "u1")
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        ShadowLooper.idleMainLooper()
        // The filter keeps fragments whose container is view_main, in the manager's order; the
        // class list below checks that order is home, knowledge, academic, mine.
        val tabs = main.supportFragmentManager.fragments.filter { it.id == main.view_main.id }
        assertEquals(listOf(HomeFragment::class, KnowledgeFragment::class, ScademicFragment::class, MineFragment::class),
                tabs.map { it::class })
        // false means shown, so only home, the first tab, is visible.
        assertEquals(listOf(false, true, true, true), tabs.map { it.isHidden })
        assertTrue(main.main_tab_home.isSelected)
        main.main_tab_mine.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, true, true, false), tabs.map { it.isHidden })
        assertTrue(main.main_tab_mine.isSelected && !main.main_tab_home.isSelected)
        // main_tab_tools maps to ScademicFragment, the third entry in tabs.
        main.main_tab_tools.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, true, false, true), tabs.map { it.isHidden })
    }
}
