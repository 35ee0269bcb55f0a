/*
 * Robolectric tests of the knowledge tab in MainActivity: one pager tab per subscribed category,
 * refreshed and paged rows, like and collect actions, detail and original-article links, and the
 * search box whose scope comes from a popup. openTab signs in, builds MainActivity, switches to
 * the knowledge tab, waits for its category tabs and stores the activity in main, which page and
 * icon then use. page selects a pager index and waits until that page's list has rows. Controllers
 * are kept in screens and destroyed in reverse order after each test.
 */
package com.org.nongke.ui.knowledge

import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.activity.ArticleDeActivity
import com.org.nongke.ui.knowledge.fragment.KnowledgeSubscriptionFragment
import com.org.nongke.ui.main.MainActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.org.nongke.app.Constants
import com.org.nongke.ui.home.activity.AcademicSearchActivity
import com.org.nongke.ui.home.activity.MuseumCollectionActivity
import com.org.nongke.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class KnowledgeFragmentTest {
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so the bus and the keyboard reach no stale one. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Set by openTab; page and icon both require that openTab ran first.
     */
    private lateinit var main: MainActivity

    /** Signs in, opens the knowledge tab and waits for its category tabs. */
    private fun openTab(uid: String): TabLayout {
        TestApp.start("t-$uid", uid)
        main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        main.findViewById<View>(R.id.main_tab_knowledge).performClick()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        TestApp.waitFor { tabs.tabCount > 0 }
        return tabs
    }

    private fun page(index: Int): View {
        val pager = main.findViewById<ViewPager>(R.id.knowledge_viewPager)
        // The pager is moved to the index before the fragment is fetched, so that page creates its
        // view and loads.
        pager.currentItem = index
        // getItem is called on the adapter directly, and its result is cast, so the cast fails for
        // a page that is not a KnowledgeSubscriptionFragment.
        val page = (pager.adapter as FragmentStatePagerAdapter).getItem(index) as KnowledgeSubscriptionFragment
        TestApp.waitFor { (page.view?.findViewById<RecyclerView>(R.id.rv_knowledge)?.childCount ?: 0) > 0 }
        return page.view!!
    }

    @Test
    @Config(qualifiers = "h800dp") // room for my journals below the recommended ones
    fun feedHasOneTabPerSubscribedCategoryWithPagedUpdates() {
        val tabs = openTab("u1")
        // User u1 has four subscribed categories, and the tabs follow that order.
        assertEquals(listOf("论文", "资讯", "项目", "期刊"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the pages belong to the knowledge tab itself, not to the main screen
        assertEquals(4, main.supportFragmentManager.findFragmentByTag("tab1")!!.childFragmentManager.fragments.count { it is KnowledgeSubscriptionFragment })
        // None of the category pages sits in the activity's own fragment manager.
        assertEquals(0, main.supportFragmentManager.fragments.count { it is KnowledgeSubscriptionFragment })
        val articles = page(0)
        val list = articles.findViewById<RecyclerView>(R.id.rv_knowledge)
        // The first page of the first tab holds ten rows, and the refresh and load-more checks
        // compare against that count.
        assertEquals(10, list.adapter!!.itemCount)
        val refresh = articles.findViewById<SmartRefreshLayout>(R.id.refresh_knowledge)
        // a refresh empties the rows at once; its answer fills them again, not twice
        refresh.autoRefresh()
        assertTrue(TestApp.waitFor { list.adapter!!.itemCount > 0 })
        assertEquals(10, list.adapter!!.itemCount)
        // Load-more adds nothing, so after waiting the full period the count is still ten.
        refresh.autoLoadMore()
        TestApp.waitFor(1000) { false }
        assertEquals(10, list.adapter!!.itemCount)
        // journals: my journals with their latest papers, then the recommended ones
        val journals = page(3)
        val mine = journals.findViewById<RecyclerView>(R.id.rv_knowledge)
        // Journal tab: the subscribed list has one entry, and the lower recommended list has
        // three.
        assertEquals(1, mine.adapter!!.itemCount)
        assertEquals(3, journals.findViewById<RecyclerView>(R.id.rv_knowledge_recomman_subscribe).adapter!!.itemCount)
        TestApp.tap(mine, mine.getChildAt(0).findViewById(R.id.tv_academicimg_title1))
        val paper = TestApp.nextStarted(main)!!
        assertEquals(ArticleDeActivity::class.java.name, paper.component!!.className)
        // The paper's id starts with "a", like the article ids in the row test.
        assertTrue(paper.getStringExtra("id")!!.startsWith("a"))
    }

    /**
     * Drawables loaded from the same resource share a constantState, so comparing them shows which
     * icon the left slot holds.
     */
    private fun icon(view: TextView, res: Int) = view.compoundDrawables[0].constantState == main.resources.getDrawable(res).constantState

    @Test
    fun rowLikesCollectsAndOpensDetailAndOriginal() {
        openTab("u2")
        val list = page(0).findViewById<RecyclerView>(R.id.rv_knowledge)
        // The row and the like button are looked up fresh on each call, because every answer
        // rebinds the row.
        val row = { list.getChildAt(0) }
        val like = { row().findViewById<TextView>(R.id.tv_like) }
        TestApp.tap(list, like())
        TestApp.waitFor { icon(like(), R.mipmap.icon_list_dzyes) }
        assertTrue(icon(like(), R.mipmap.icon_list_dzyes))
        TestApp.tap(list, row().findViewById(R.id.tv_more))
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        // a reload shows what the stand-in recorded, once its answer has filled the emptied rows
        page(0).findViewById<SmartRefreshLayout>(R.id.refresh_knowledge).autoRefresh()
        assertTrue(TestApp.waitFor { list.adapter!!.itemCount > 0 })
        // After the reload, both the like and the collect icons show the recorded state, so the
        // state came from the server and not only from the local change.
        assertTrue(icon(like(), R.mipmap.icon_list_dzyes))
        assertTrue(icon(row().findViewById(R.id.tv_more), R.mipmap.icon_list_scyes))
        TestApp.tap(list, like())
        TestApp.waitFor { icon(like(), R.mipmap.icon_list_dzno) }
        assertTrue(icon(like(), R.mipmap.icon_list_dzno))
        TestApp.tap(list, row().findViewById(R.id.tv_more))
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "取消收藏" }
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast())
        TestApp.tap(list, row().findViewById(R.id.tv_detail))
        val detail = TestApp.nextStarted(main)!!
        assertEquals(ArticleDeActivity::class.java.name, detail.component!!.className)
        // The first row is article a8; its original link is a web URL containing that id.
        assertEquals("a8", detail.getStringExtra("id"))
        TestApp.tap(list, row().findViewById(R.id.tv_original_article))
        val web = TestApp.nextStarted(main)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra(Constants.INTENT_URL)!!.contains("a8"))
    }

    @Test
    fun searchBoxOpensTheScopeChosenInThePopup() {
        openTab("u1")
        // The search box belongs to the tab1 fragment's view, not to the activity layout.
        val search = main.supportFragmentManager.findFragmentByTag("tab1")!!.view!!.findViewById<EditText>(R.id.et_search)
        search.setText("水稻")
        // the keyboard shows: the window's visible frame shrinks
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        // Cutting the display height to a third imitates an open keyboard; requestLayout and the
        // 500 wait let the screen's layout listener react and show the popup.
        display.setHeight(ShadowDisplay.getDefaultDisplay().height / 3)
        main.window.decorView.requestLayout()
        TestApp.waitFor(500) { false }
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val grid = pop.findViewById<RecyclerView>(R.id.home_pop_rcv)
        TestApp.waitFor { grid.childCount > 2 }
        // The third scope cell makes Enter open AcademicSearchActivity with isp 2.
        grid.getChildAt(2).performClick()
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        val academic = TestApp.nextStarted(main)!!
        assertEquals(AcademicSearchActivity::class.java.name, academic.component!!.className)
        assertEquals(2, academic.getIntExtra("isp", -1))
        assertEquals("水稻", academic.getStringExtra("txt"))
        // home_pop_zy changes the scope, so the next Enter opens MuseumCollectionActivity.
        pop.findViewById<View>(R.id.home_pop_zy).performClick()
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals(MuseumCollectionActivity::class.java.name, TestApp.nextStarted(main)!!.component!!.className)
    }
}
