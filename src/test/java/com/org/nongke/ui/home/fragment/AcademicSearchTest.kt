/*
 * Tests the ten-tab academic search. It covers each tab's rows with their link and detail targets,
 * paging, keyword search, the sort popup, facet filters, row likes and collects, the signed-out
 * case and the scholar card. open starts the session and builds AcademicSearchActivity on a given
 * tab and query. tab selects a tab and takes its fragment from the pager adapter. Rows are read
 * from adapter data through Gson, so every row type is checked by field name. Screens built here
 * are closed newest first after each test.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.app.Constants
import com.org.nongke.ui.home.activity.AcademicSearchActivity
import com.org.nongke.ui.home.activity.SearchScreenActivity
import com.org.nongke.ui.home.activity.SearchScreenSelectActivity
import com.org.nongke.ui.home.adapter.AcademicTabAdapter
import com.org.nongke.ui.home.adapter.ScholarSearchFgAdapter
import com.org.nongke.ui.mine.activity.AcademicActivity
import com.org.nongke.ui.mine.fragment.AchievementFragment
import com.org.nongke.ui.webview.WebViewActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AcademicSearchTest {
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * The search screen of the running test; open sets it.
     */
    private lateinit var activity: AcademicSearchActivity

    private fun open(isp: Int, txt: String, user: String? = "u1") {
        // With no user, null is passed for both session arguments, which gives the signed-out
        // case.
        TestApp.start(user?.let { "t-search" }, user)
        activity = Robolectric.buildActivity(AcademicSearchActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AcademicSearchActivity::class.java)
                .putExtra("isp", isp).putExtra("txt", txt)).also { screens.add(it) }.setup().get()
    }

    private fun tab(i: Int): Fragment {
        activity.findViewById<TabLayout>(R.id.academic_search_tab_layout).getTabAt(i)!!.select()
        // The fragment comes from the pager adapter, so its view can still be null right after
        // selecting; callers wait for it.
        return (activity.findViewById<ViewPager>(R.id.academic_search__viewPager).adapter as AcademicTabAdapter).getItem(i)
    }

    private fun list(f: Fragment) = f.view!!.findViewById<RecyclerView>(R.id.search_rcv)
    /**
     * Turns each data item into a JSON object, so id, title, link and publish_year are read by
     * name from any row type.
     */
    private fun rows(f: Fragment) = (list(f).adapter as BaseQuickAdapter<*, *>).data.map { Gson().toJsonTree(it).asJsonObject }
    private fun ids(f: Fragment) = rows(f).map { it["id"].asString }
    /**
     * Text of every TextView under v, depth first, in child order.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
    /**
     * First bound child holding a TextView with exactly this text; throws when there is none.
     */
    private fun child(list: RecyclerView, text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    private fun type(f: Fragment, txt: String) {
        val et = f.view!!.findViewById<EditText>(R.id.searchreport_et_search)
        et.setText(txt)
        et.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        et.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun searchesEachKindAndOpensItsRowsLinkAndDetail() {
        open(3, "农")
        // isp 3 opens the screen with the fourth tab selected.
        assertEquals(3, activity.findViewById<TabLayout>(R.id.academic_search_tab_layout).selectedTabPosition)
        // The three lists line up by tab index. For example, tab 4 rows have ids like pt1, open
        // their link from tv_patent_article, and open PatentDeActivity.
        val prefixes = listOf("a", "n", "p", "s", "pt", "r", "cf", "j", "u", "in")
        val links = listOf(R.id.tv_academic_article, R.id.tv_news_article, R.id.tv_project_article, R.id.tv_standard_article, R.id.tv_patent_article,
                R.id.tv_report_article, R.id.tv_conference_article, R.id.tv_original_article, R.id.tv_scholar_article, R.id.tv_institution_article)
        val details = listOf("ArticleDe", "NewsDe", "ProjectDe", "StandardDe", "PatentDe", "ReportSearchDe", "ConferenceDe", "JournalDe", "Academic", "InstitutionDe")
        for (i in 0 until 10) {
            val f = tab(i)
            assertTrue("tab $i", TestApp.waitFor { f.view != null && ids(f).isNotEmpty() && list(f).childCount > 0 })
            val id = ids(f)[0]
            // The regex must match the whole id, so the prefix p followed by digits rejects pt1 on
            // the project tab.
            assertTrue("tab $i " + ids(f), ids(f).all { Regex(prefixes[i] + "\\d+").matches(it) })
            assertTrue("tab $i", texts(list(f).getChildAt(0)).contains(rows(f)[0]["title"].asString))
            // Tapping the link view opens the web screen with the row's link; tapping the row
            // itself opens its detail.
            TestApp.tap(list(f), list(f).getChildAt(0).findViewById(links[i]))
            val web = TestApp.nextStarted(activity)!!
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(rows(f)[0]["link"].asString, web.getStringExtra(Constants.INTENT_URL))
            TestApp.tap(list(f), list(f).getChildAt(0))
            val detail = TestApp.nextStarted(activity)!!
            assertEquals(details[i] + "Activity", detail.component!!.className.substringAfterLast('.'))
            // Tab 9 (institutions) passes its id as did; every other tab passes it as id.
            assertEquals(id, detail.getStringExtra(if (i == 9) "did" else "id"))
        }
        val articles = tab(0)
        val first = ids(articles)
        articles.view!!.findViewById<SmartRefreshLayout>(R.id.view_main).autoLoadMore()
        // After a fixed pause, loading past the last page leaves the ids unchanged.
        TestApp.waitFor(1000) { false }
        assertEquals(first, ids(articles))
        type(articles, "稻瘟病")
        // The new keyword replaces the rows with a6 and then a5.
        assertTrue(TestApp.waitFor { ids(articles) == listOf("a6", "a5") })
        val news = tab(1)
        // The news tab then expects n6 alone, matching 稻瘟病 rather than the opening query 农.
        assertTrue(TestApp.waitFor { ids(news) == listOf("n6") })
        type(news, "无此关键词")
        assertTrue(TestApp.waitFor { ids(news).isEmpty() })
    }

    @Test
    fun sortsThroughThePopup() {
        open(0, "水稻")
        val f = tab(0)
        assertTrue(TestApp.waitFor { ids(f).size > 2 })
        val before = ids(f)
        f.view!!.findViewById<View>(R.id.searchreport_tv_px).performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.research_pop_rcv)
        // Not asserted; the text check that follows fails anyway if the popup rows are missing.
        TestApp.waitFor { pop.childCount == 3 }
        assertEquals(listOf("相关度排序", "时间排序", "标题排序"), (0 until 3).map { texts(pop.getChildAt(it))[0] })
        TestApp.tap(pop, pop.getChildAt(1))
        assertEquals("时间排序", f.view!!.findViewById<TextView>(R.id.searchreport_tv_px).text)
        val years = { rows(f).map { it["publish_year"].asString } }
        // Time sort keeps the row count and puts publish_year in non-increasing order down the
        // list.
        assertTrue(TestApp.waitFor { ids(f).size == before.size && years() == years().sortedDescending() })
        // The order must differ from the relevance order shown before.
        assertTrue(before != ids(f))
    }

    /** Picks one facet value on the filter screens and hands the result back to the tab. */
    private fun filter(f: Fragment, facet: String, value: String) {
        f.view!!.findViewById<View>(R.id.searchreport_tv_sx).performClick()
        val toScreen = TestApp.nextStarted(activity)!!
        val screen = Robolectric.buildActivity(SearchScreenActivity::class.java, toScreen).also { screens.add(it) }.setup().get()
        val facets = screen.findViewById<RecyclerView>(R.id.screen_rcv)
        // Picks the facet row by its label text, because the facet order follows the results.
        TestApp.tap(facets, child(facets, facet))
        val toSelect = TestApp.nextStarted(screen)!!
        val select = Robolectric.buildActivity(SearchScreenSelectActivity::class.java, toSelect).also { screens.add(it) }.setup().get()
        val values = select.findViewById<RecyclerView>(R.id.screenselect_rcv)
        TestApp.tap(values, child(values, value))
        // Choosing a value finishes the select screen at once.
        assertTrue(select.isFinishing)
        shadowOf(screen).receiveResult(toSelect, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        // The facet row shows the chosen value before the filter is completed.
        assertTrue(TestApp.waitFor { texts(child(facets, facet)).contains(value) })
        screen.findViewById<View>(R.id.screen_btncomplete).performClick()
        // The filter result goes back to the search activity under toScreen, the intent it
        // started.
        shadowOf(activity).receiveResult(toScreen, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun filtersByTheFacetsTheResultsCarryAndKeepsEarlierChoices() {
        open(7, "CSCD")
        val f = tab(7)
        assertTrue(TestApp.waitFor { ids(f).size == 4 })
        filter(f, "学科", "农学")
        // 学科 农学 keeps j1 and j4 of the four rows; adding 语种 中文 then gives j1 alone, so the first
        // choice stays in force.
        assertTrue(TestApp.waitFor { ids(f).sorted() == listOf("j1", "j4") })
        filter(f, "语种", "中文")
        assertTrue(TestApp.waitFor { ids(f) == listOf("j1") })
    }

    @Test
    fun rowLikesCollectsAndUncollects() {
        open(0, "秸秆还田对稻田土壤有机碳")
        val f = tab(0)
        assertTrue(TestApp.waitFor { ids(f) == listOf("a3") && list(f).childCount == 1 })
        val row = { list(f).getChildAt(0) }
        val icon = { id: Int -> shadowOf(row().findViewById<TextView>(id).compoundDrawables[0]).createdFromResId }
        // Each tap flips the icon; a refresh reads the same state back from the stand-in.
        for ((view, icons) in listOf(R.id.tv_academic_like to listOf(R.mipmap.icon_list_dzno, R.mipmap.icon_list_dzyes),
                R.id.tv_academic_more to listOf(R.mipmap.icon_list_scno, R.mipmap.icon_list_scyes))) {
            // Index of the current icon, 0 for unset and 1 for set. If it starts at 0, step 1
            // expects icons[1] and step 2 expects icons[0].
            val was = icons.indexOf(icon(view))
            for (step in 1..2) {
                TestApp.tap(list(f), row().findViewById(view))
                val want = icons[(was + step) % 2]
                assertTrue(TestApp.waitFor { icon(view) == want })
                val old = rows(f)[0]
                f.view!!.findViewById<SmartRefreshLayout>(R.id.view_main).autoRefresh()
                // The refresh must bring a new data object (!== old) that still shows the wanted
                // icon, so the state comes from the answer and not from the kept row.
                assertTrue(TestApp.waitFor { ids(f).size == 1 && rows(f)[0] !== old && icon(view) == want })
            }
        }
    }

    @Test
    fun signedOutLikeLeavesTheRowAndSaysSignIn() {
        // A null user opens the search signed out.
        open(0, "秸秆还田对稻田土壤有机碳", null)
        val f = tab(0)
        assertTrue(TestApp.waitFor { ids(f) == listOf("a3") && list(f).childCount == 1 })
        val icon = { shadowOf(list(f).getChildAt(0).findViewById<TextView>(R.id.tv_academic_like).compoundDrawables[0]).createdFromResId }
        val before = icon()
        TestApp.tap(list(f), list(f).getChildAt(0).findViewById(R.id.tv_academic_like))
        // The sign-in prompt is looked for as text anywhere in the window; the icon must stay as
        // it was, and no dialog may be left showing.
        assertTrue(TestApp.waitFor { texts(activity.window.decorView).contains("请先登录") })
        assertEquals(before, icon())
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun scholarRowOpensResearchOutputListingTheOwnersItems() {
        open(8, "张林")
        val f = tab(8)
        assertTrue(TestApp.waitFor { ids(f) == listOf("u1") && list(f).childCount == 1 })
        // The row bound again to a scholar with no institutions keeps none of the earlier one's.
        val scholars = list(f).adapter as ScholarSearchFgAdapter
        // A fresh holder bound to row 0 gives a non-empty institution text to compare against
        // after the rebind.
        val row = scholars.createViewHolder(list(f), 0).also { scholars.bindViewHolder(it, 0) }
        assertTrue(row.getView<TextView>(R.id.tv_scholar_content).text.isNotEmpty())
        scholars.data[0].institution = emptyList()
        scholars.bindViewHolder(row, 0)
        assertEquals("", row.getView<TextView>(R.id.tv_scholar_content).text.toString())
        TestApp.tap(list(f), list(f).getChildAt(0))
        val scholar = Robolectric.buildActivity(AcademicActivity::class.java, TestApp.nextStarted(activity)!!).also { screens.add(it) }.setup().get()
        // the card's tabs are built when the scholar's own answer arrives
        assertTrue(TestApp.waitFor { scholar.findViewById<TabLayout>(R.id.academictablayout).tabCount == 4 })
        scholar.findViewById<TabLayout>(R.id.academictablayout).getTabAt(2)!!.select()
        // Once tab 2 is selected, the research output page is found by type among the card's
        // fragments; its child fragments are the per-kind lists.
        val output = scholar.supportFragmentManager.fragments.first { it is AchievementFragment }
        val kinds = output.childFragmentManager.fragments.filterIsInstance<BaseSearchFragment<*, *, *>>()
        // A kind whose view does not exist yet counts as empty.
        val owned = { k: Int -> kinds[k].view?.let { ids(kinds[k]) } ?: emptyList() }
        assertTrue(TestApp.waitFor { owned(0).isNotEmpty() && owned(1).isNotEmpty() && owned(2).isNotEmpty() })
        // For u1 the lists hold articles a1 to a3, patent pt1 and report r1.
        assertEquals(listOf("a1", "a2", "a3"), owned(0).sorted())
        assertEquals(listOf("pt1"), owned(1))
        assertEquals(listOf("r1"), owned(2))
    }
}
