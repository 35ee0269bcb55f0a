/*
 * Robolectric tests of AddCategoryMemberActivityNew, which edits the user's categories, theme
 * words and journals on separate pager tabs; the idtype extra selects the tab. page builds the
 * screen from an intent, takes that tab's fragment from the pager adapter and waits until its own
 * grid (gridview) has enough cells. The second grid, gv_toolbar, lists what can still be added.
 * The category tests open the screen from the main screen's knowledge tab, so they can check that
 * finishing reloads the feed tabs held in tabs. Saved state is checked through TestApp.ask and by
 * building fresh screens.
 */
package com.org.nongke.ui.knowledge

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew
import com.org.nongke.ui.knowledge.activity.JournalSubscribeActivity
import com.org.nongke.ui.main.MainActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddCategoryMemberActivityNewTest {
    /**
     * Controllers built in each test; close destroys them latest first.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so the bus and the keyboard reach no stale one. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Reads the titles of the cells laid out as children only, not every item in the adapter.
     */
    private fun titles(grid: GridView) = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_item_cate_child_name).text.toString() }

    /**
     * indexOf returns -1 for a missing title, and getChildAt(-1) returns null, so the caller's
     * next findViewById throws.
     */
    private fun cell(grid: GridView, title: String) = grid.getChildAt(titles(grid).indexOf(title))

    /** The manage screen's page for the tab, once its own grid has loaded. */
    private fun page(intent: Intent, tab: Int, loaded: Int = 1): View {
        // Every build is tracked, including the repeated builds in themeWordsAddRemoveAndCreate,
        // so close destroys each one.
        val screen = Robolectric.buildActivity(AddCategoryMemberActivityNew::class.java, intent).also { screens.add(it) }.setup().get()
        val page = (screen.findViewById<ViewPager>(R.id.vp_knowledge_subscribe).adapter as FragmentStatePagerAdapter).getItem(tab)
        // loaded is the minimum cell count, and it includes the add cell; for example, 4 means
        // three theme words plus + 添加. A missing view or grid counts as zero, so the wait
        // tolerates a fragment that has no view yet.
        TestApp.waitFor { (page.view?.findViewById<GridView>(R.id.gridview)?.childCount ?: 0) >= loaded }
        return page.view!!
    }

    /** A new account, so no other test's themes or journals are in its lists. */
    private fun freshUser() = TestApp.signIn("139" + (System.nanoTime() % 100000000).toString().padStart(8, '0'))

    /**
     * Set only by categoriesFromFeed; reading tabTitles before that call throws.
     */
    private lateinit var tabs: TabLayout

    private fun tabTitles() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    /** The categories page, opened from the knowledge tab of the main screen. */
    private fun categoriesFromFeed(uid: String): View {
        TestApp.start("t-$uid", uid)
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        main.findViewById<View>(R.id.main_tab_knowledge).performClick()
        tabs = main.findViewById(R.id.tab_layout)
        TestApp.waitFor { tabs.tabCount > 0 }
        // The subscribe link's started intent opens the manage screen exactly as the feed opens
        // it, on tab 0.
        main.findViewById<View>(R.id.rl_knowledge_suscribe).performClick()
        return page(TestApp.nextStarted(main)!!, 0)
    }

    @Test
    fun categoriesAddedAndRemovedReloadTheFeedTabs() {
        val view = categoriesFromFeed("u3")
        val mine = view.findViewById<GridView>(R.id.gridview)
        // gv_toolbar may not exist before its answer arrives, so the test waits for all seven
        // cells before reading it.
        TestApp.waitFor { view.findViewById<GridView>(R.id.gv_toolbar)?.childCount == 7 }
        val all = view.findViewById<GridView>(R.id.gv_toolbar)
        assertEquals(listOf("论文", "资讯", "项目", "期刊"), titles(mine))
        assertEquals(7, all.childCount)
        // A delete_img tap in the lower grid adds the category to mine, while a tap in mine
        // removes it.
        cell(all, "专利").findViewById<View>(R.id.delete_img).performClick()
        TestApp.waitFor { titles(mine).contains("专利") }
        cell(mine, "资讯").findViewById<View>(R.id.delete_img).performClick()
        TestApp.waitFor { !titles(mine).contains("资讯") }
        view.findViewById<View>(R.id.tv_bottom_finish).performClick()
        // The tab order follows the full list rather than the order of the clicks, so 专利 lands
        // before 期刊.
        val expected = listOf("论文", "项目", "专利", "期刊")
        TestApp.waitFor { tabTitles() == expected }
        assertEquals(expected, tabTitles())
        // 资讯 is subscribed again elsewhere; a second session that changes nothing sends nothing
        TestApp.ask("fk/doRequestAddSubscribePro", mapOf("subscriber" to "u3", "resource_id" to "c2", "resource_type" to "category"))
        // The long click starts another edit session without changing any cell. The finish that
        // follows must not overwrite the server with the screen's stale list, so 资讯 has to stay
        // subscribed.
        mine.onItemLongClickListener.onItemLongClick(mine, mine.getChildAt(0), 0, 0)
        view.findViewById<View>(R.id.tv_bottom_finish).performClick()
        TestApp.waitFor(1500) { false }
        val feed = TestApp.ask("fk/getKnowledgeAllSubscribeProList", mapOf("uid" to "u3")).getJSONArray("data")
        assertTrue((0 until feed.length()).any { feed.getJSONObject(it).getString("cn_name") == "资讯" && feed.getJSONObject(it).getBoolean("is_subscribed") })
    }

    @Test
    fun withNoCategoryLeftTheFeedShowsThemAll() {
        val view = categoriesFromFeed("u4")
        val mine = view.findViewById<GridView>(R.id.gridview)
        // The first cell is removed four times; left is the count expected afterwards. At left 0
        // the condition is already true, so the last removal is not awaited before finish.
        for (left in 3 downTo 0) {
            mine.getChildAt(0).findViewById<View>(R.id.delete_img).performClick()
            TestApp.waitFor { left == 0 || mine.childCount == left }
        }
        view.findViewById<View>(R.id.tv_bottom_finish).performClick()
        // With every category removed, the feed falls back to all seven tabs.
        TestApp.waitFor { tabs.tabCount == 7 }
        assertEquals(listOf("论文", "资讯", "项目", "专利", "标准", "报告", "期刊"), tabTitles())
    }

    @Test
    fun themeWordsAddRemoveAndCreate() {
        val uid = freshUser()
        // idtype 1 with tab 1 is the theme-word page; for a fresh user, mine holds only the add
        // cell.
        var view = page(Intent().putExtra("idtype", 1), 1)
        var mine = view.findViewById<GridView>(R.id.gridview)
        // the hot words come in their own answer, in a row of the list below
        TestApp.waitFor { view.findViewById<GridView>(R.id.gv_toolbar)?.childCount == 6 }
        val hot = view.findViewById<GridView>(R.id.gv_toolbar)
        assertEquals(listOf("+ 添加"), titles(mine))
        for (word in listOf("水稻", "抗旱")) cell(hot, word).findViewById<View>(R.id.delete_img).performClick()
        // the add cell opens the pop that creates a theme word and subscribes it at once
        TestApp.waitFor { mine.childCount == 3 }
        // After two hot words are added, the add cell has moved to index 2, so the click targets
        // it there.
        mine.performItemClick(mine.getChildAt(2), 2, 0)
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        pop.findViewById<EditText>(R.id.et_theme_label).setText("玉米")
        pop.findViewById<View>(R.id.tv_confirm).performClick()
        // Four cells means 玉米 was created and subscribed alongside the two hot words and the add
        // cell.
        TestApp.waitFor { titles(mine).size == 4 }
        view.findViewById<View>(R.id.tv_bottom_finish).performClick()
        TestApp.waitFor(1500) { false }
        // a new screen shows what the stand-in kept; then one is removed
        view = page(Intent().putExtra("idtype", 1), 1, 4)
        mine = view.findViewById(R.id.gridview)
        // Titles are compared as sets because the saved order is not asserted.
        assertEquals(setOf("水稻", "抗旱", "玉米", "+ 添加"), titles(mine).toSet())
        cell(mine, "抗旱").findViewById<View>(R.id.delete_img).performClick()
        view.findViewById<View>(R.id.tv_bottom_finish).performClick()
        TestApp.waitFor(1500) { false }
        assertEquals(setOf("水稻", "玉米", "+ 添加"), titles(page(Intent().putExtra("idtype", 1), 1, 3).findViewById(R.id.gridview)).toSet())
        // 抗旱 is subscribed again elsewhere; a second session that changes nothing sends nothing
        TestApp.ask("fk/getKnowledgeAddSubscribeThemeList/$uid", mapOf("tag" to listOf("抗旱")))
        // mine still belongs to an earlier screen built before the external re-subscribe.
        // Finishing it without changes must leave 抗旱 subscribed, as the final check confirms.
        mine.onItemLongClickListener.onItemLongClick(mine, mine.getChildAt(0), 0, 0)
        view.findViewById<View>(R.id.tv_bottom_finish).performClick()
        TestApp.waitFor(1500) { false }
        assertEquals(setOf("水稻", "抗旱", "玉米", "+ 添加"), titles(page(Intent().putExtra("idtype", 1), 1, 4).findViewById(R.id.gridview)).toSet())
    }

    @Test
    fun journalsSubscribeUnsubscribeAndSearchCell() {
        freshUser()
        // idtype 2 with tab 2 is the journal page; the lower grid offers four recommended
        // journals.
        val view = page(Intent().putExtra("idtype", 2), 2)
        val mine = view.findViewById<GridView>(R.id.gridview)
        TestApp.waitFor { view.findViewById<GridView>(R.id.gv_toolbar)?.childCount == 4 }
        val recommended = view.findViewById<GridView>(R.id.gv_toolbar)
        assertEquals(listOf("添加期刊"), titles(mine))
        cell(recommended, "作物学报").findViewById<View>(R.id.tv_add_subscribe).performClick()
        // The toast shows that the subscribe answer arrived, so mine can be read right after.
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "订阅成功" }
        assertEquals(listOf("作物学报", "添加期刊"), titles(mine))
        // the subscribed cell leaves the grid at once, so a tap on the last cell subscribes that one
        assertEquals(3, recommended.childCount)
        // The last remaining recommendation is read after the first one left the grid, so the test
        // does not depend on which journal it is.
        val last = titles(recommended).last()
        cell(recommended, last).findViewById<View>(R.id.tv_add_subscribe).performClick()
        assertTrue(TestApp.waitFor { titles(mine).size == 3 })
        assertEquals(setOf("作物学报", last, "添加期刊"), titles(mine).toSet())
        // The long click comes first, and only then is delete_img in mine tapped to unsubscribe.
        mine.onItemLongClickListener.onItemLongClick(mine, mine.getChildAt(0), 0, 0)
        cell(mine, "作物学报").findViewById<View>(R.id.delete_img).performClick()
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "取消成功" }
        assertEquals(setOf(last, "添加期刊"), titles(mine).toSet())
        cell(mine, "添加期刊").findViewById<View>(R.id.icon_journal_img).performClick()
        // The application shadow is queried because the add cell starts JournalSubscribeActivity
        // from the fragment's screen.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(JournalSubscribeActivity::class.java.name, next.component!!.className)
    }
}
