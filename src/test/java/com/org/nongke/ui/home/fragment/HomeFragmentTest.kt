/*
 * Robolectric tests of the home screen in MainActivity: the banner pager, the news, report, tool
 * and journal lists, pull-to-refresh, the "more" links, and the search box with its scope popup.
 * The lazy main property signs in through TestApp.start, builds MainActivity and waits for all
 * four lists to fill, so every test that reads main starts from loaded data. open clicks a view
 * and returns the intent that the click started. follow checks that intent's class and then builds
 * its activity. Every built controller is kept in screens, and close destroys them in reverse
 * order after each test.
 */
package com.org.nongke.ui.home.fragment

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.activity.*
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.ui.webview.WebViewActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Controllers in the order they were built; close walks the list backwards, so a screen is
     * destroyed before the screen that opened it.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * The four home lists whose adapters must hold items before main is handed out.
     */
    private val lists = listOf(R.id.home_fg_dtrcv, R.id.home_fg_reportrcv, R.id.home_fg_rcvtool, R.id.home_fg_qkrcv)
    /**
     * Built only on first use, so a test that never reads main starts no session; the waitFor
     * holds until every list in lists counts at least one item.
     */
    private val main by lazy {
        TestApp.start("t-1", "u1")
        Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get().also { m -> TestApp.waitFor { lists.all { count(m.findViewById(it)) > 0 } } }
    }

    /**
     * A list with no adapter yet counts as zero items instead of throwing.
     */
    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0
    /** A row on screen still stands for an item the list no longer holds. */
    private fun stale(list: RecyclerView) = (0 until list.childCount).any { list.getChildAdapterPosition(list.getChildAt(it)) >= count(list) }
    private fun list(id: Int) = main.findViewById<RecyclerView>(id)
    /**
     * The banner's first child is cast to its ViewPager; the cast fails if the banner layout puts
     * any other view first.
     */
    private fun pages() = main.findViewById<ViewGroup>(R.id.home_fg_banner).getChildAt(0) as ViewPager

    /** Clicks the view and answers the screen it opened. */
    private fun open(view: View, from: Activity = main): Intent = view.performClick().let { TestApp.nextStarted(from)!! }
    /**
     * The class name of the explicit target; an implicit intent has no component and throws here.
     */
    private fun Intent.screen() = component!!.className
    /**
     * The intent's target is asserted before setup, so a wrong screen fails on the equality check
     * and not inside the activity; the controller joins screens for teardown.
     */
    private fun <T : Activity> follow(intent: Intent, cls: Class<T>): T =
        Robolectric.buildActivity(cls, intent.also { assertEquals(cls.name, it.screen()) }).also { screens.add(it) }.setup().get()

    @Test
    fun homeShowsBannerNewsReportsToolsAndJournalsAndRefreshReloadsTheNews() {
        // Four banner pages and two news rows make up the loaded state; the same counts are
        // checked after the refresh, so a reload must neither drop nor double them.
        assertEquals(4, pages().adapter!!.count)
        assertEquals(2, count(list(R.id.home_fg_dtrcv)))
        val tools = list(R.id.home_fg_rcvtool)
        // The last tool cell is the 更多 entry, which reportJournalAndToolCellsOpenTheirScreens
        // expects to open HomeTopActivity.
        assertEquals("更多", tools.getChildAt(count(tools) - 1).findViewById<TextView>(R.id.hometool_tvtitle).text)
        main.findViewById<SmartRefreshLayout>(R.id.home_fg_sfl).autoRefresh()
        // Until the news come back, neither a row nor a banner page opens an item the lists no longer hold.
        assertFalse(stale(list(R.id.home_fg_dtrcv)))
        // While the refresh is still pending, a tap on a banner page must start no activity at
        // all.
        pages().getChildAt(0).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        // The condition never holds, so this waits out the whole 1500 period for the refresh
        // answer to arrive.
        TestApp.waitFor(1500) { false }
        assertEquals(4, pages().adapter!!.count)
        assertEquals(2, count(list(R.id.home_fg_dtrcv)))
    }

    @Test
    fun bannerPageAndNewsRowOpenTheNewsItem() {
        // The banner's second child is taken as its caption group, and that group's first child as
        // the caption; the title extra of the opened item must equal it.
        val bannerTitle = (main.findViewById<ViewGroup>(R.id.home_fg_banner).getChildAt(1) as ViewGroup).getChildAt(0) as TextView
        assertEquals(bannerTitle.text, open(pages().getChildAt(0)).getStringExtra("title"))
        val row = list(R.id.home_fg_dtrcv).getChildAt(1)
        val news = open(row)
        assertEquals(NewsDeActivity::class.java.name, news.screen())
        assertEquals(row.findViewById<TextView>(R.id.home_dt_tvtitle).text, news.getStringExtra("title"))
    }

    @Test
    fun moreNewsPagesAllNewsAndOpensOne() {
        // The more-news link starts HomeScienceActivity, which is then built from that same
        // intent.
        val science = follow(open(main.findViewById(R.id.home_fg_tvaddmore)), HomeScienceActivity::class.java)
        val rows = science.findViewById<RecyclerView>(R.id.science_rcv)
        assertTrue(TestApp.waitFor { count(rows) > 0 })
        // first is the item count of page one; it is compared again after load-more and refresh.
        val first = count(rows)
        // The stand-in holds one page: the next page adds nothing, and a refresh shows page 1 once.
        science.findViewById<SmartRefreshLayout>(R.id.science_srl).run { autoLoadMore(); autoRefresh() }
        assertFalse(stale(rows))
        TestApp.waitFor(1500) { false }
        assertEquals(first, count(rows))
        val row = rows.getChildAt(1)
        // science is passed as the origin because the row starts the detail from that screen, not
        // from main.
        val news = follow(open(row, science), NewsDeActivity::class.java)
        val title = row.findViewById<TextView>(R.id.home_dt_tvtitle).text.toString()
        // The detail screen fills its title asynchronously, so the test waits until the title
        // matches the tapped row's title.
        assertTrue(TestApp.waitFor { news.findViewById<TextView>(R.id.newsde_tvtitle).text.toString() == title })
    }

    @Test
    fun moreReportsPagesResearchReportsAndOpensOne() {
        // ResearchReportActivity reuses the science_rcv and science_srl ids, so the same lookups
        // work on it.
        val reports = follow(open(main.findViewById(R.id.home_fg_tvreportaddmore)), ResearchReportActivity::class.java)
        val rows = reports.findViewById<RecyclerView>(R.id.science_rcv)
        assertTrue(TestApp.waitFor { count(rows) > 0 })
        val first = count(rows)
        // autoLoadMore returns true only if a load actually began; the count afterwards shows that
        // the load added nothing.
        assertTrue(reports.findViewById<SmartRefreshLayout>(R.id.science_srl).autoLoadMore())
        TestApp.waitFor(1500) { false }
        assertEquals(first, count(rows))
        assertEquals(ReportDeActivity::class.java.name, open(rows.getChildAt(0), reports).screen())
    }

    @Test
    fun reportJournalAndToolCellsOpenTheirScreens() {
        assertEquals(ReportSearchDeActivity::class.java.name, open(list(R.id.home_fg_reportrcv).getChildAt(0)).screen())
        assertEquals(JournalDeActivity::class.java.name, open(list(R.id.home_fg_qkrcv).getChildAt(0)).screen())
        val journals = open(main.findViewById(R.id.home_fg_tvqkaddmore))
        assertEquals(AddCategoryMemberActivityNew::class.java.name, journals.screen())
        // idtype 2 selects the journal tab of the manage screen, matching page(..., 2) in
        // AddCategoryMemberActivityNewTest.
        assertEquals(2, journals.getIntExtra("idtype", 0))
        val tools = list(R.id.home_fg_rcvtool)
        val tool = open(tools.getChildAt(0))
        assertEquals(WebViewActivity::class.java.name, tool.screen())
        assertTrue(tool.getStringExtra("url")!!.contains("tool"))
        // The last tool cell, counted from the adapter, opens HomeTopActivity instead of a web
        // page.
        assertEquals(HomeTopActivity::class.java.name, open(tools.getChildAt(count(tools) - 1)).screen())
    }

    @Test
    fun focusingTheSearchBoxOffersScopesAndEnterSearchesTheChosenOne() {
        val box = main.findViewById<EditText>(R.id.et_search)
        box.requestFocus()
        // The keyboard takes the lower part of the screen, as the window's visible frame shows.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(ShadowDisplay.getDefaultDisplay().height - 700)
        // A forced global layout lets the screen's layout listener notice the shorter display and
        // show the scope popup.
        main.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        val grid = pop.findViewById<RecyclerView>(R.id.home_pop_rcv)
        TestApp.waitFor { grid.childCount > 2 }
        // The third scope cell is the one that later sends isp 2 to AcademicSearchActivity.
        grid.getChildAt(2).performClick()
        // Refocuses the box, sends a full Enter press through the activity, and returns the
        // activity started within 1000, or null if none was started.
        fun enter(): Intent? {
            box.requestFocus()
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            return TestApp.nextStarted(main, 1000)
        }
        // With empty text, Enter starts nothing and shows the empty-search toast.
        assertNull(enter())
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())
        box.setText("水稻")
        val academic = enter()!!
        assertEquals(AcademicSearchActivity::class.java.name, academic.screen())
        assertEquals(2, academic.getIntExtra("isp", -1))
        assertEquals("水稻", academic.getStringExtra("txt"))
        // home_pop_zy hides the scope grid and sends Enter to MuseumCollectionActivity;
        // home_pop_num then sends it to DataBaseResultActivity.
        pop.findViewById<View>(R.id.home_pop_zy).performClick()
        assertEquals(View.GONE, grid.visibility)
        assertEquals(MuseumCollectionActivity::class.java.name, enter()!!.screen())
        pop.findViewById<View>(R.id.home_pop_num).performClick()
        assertEquals(DataBaseResultActivity::class.java.name, enter()!!.screen())
    }
}
