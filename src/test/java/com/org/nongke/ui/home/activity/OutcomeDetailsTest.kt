/*
 * Covers the detail screens for projects, conferences, awards, institutions and research reports.
 * Each test opens a screen with its id extra and waits for the asynchronous answer to fill the
 * header. It then drives people lists, outcome pages, comments, likes and collects through view
 * clicks. outcomesThroughMore follows a detail's more link into ProjectCgActivity and finds a
 * loaded outcome list by walking the view tree, because those lists sit inside ViewPager
 * fragments. Screens built here are recorded and closed newest first after each test.
 */
package com.org.nongke.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.fragment.ProjectCgFragment
import com.org.nongke.ui.mine.activity.AcademicActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OutcomeDetailsTest {
    /**
     * Controllers of every screen built in the running test, in build order.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * setClass sets the target, so callers can pass an Intent holding only extras, or the intent
     * another screen started.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A =
            Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).also { screens.add(it) }.setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun icon(a: Activity, id: Int) = shadowOf(a.findViewById<ImageView>(id).drawable).createdFromResId
    /**
     * Adapter row count, or 0 while the list or its adapter is still null, so polls can start
     * before binding.
     */
    private fun rows(list: RecyclerView?) = list?.adapter?.itemCount ?: 0
    /**
     * Pre-order list of root and all its descendants, used to find lists, fields and buttons
     * without their ids.
     */
    private fun views(root: View): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** From a project or conference detail, 'more' pages its outcomes by kind; the first kind's row is opened (-1: none); answers the outcomes screen and what it started. */
    private fun outcomesThroughMore(detail: Activity, title: String, row: Int): Pair<ProjectCgActivity, Intent?> {
        // More is clicked only once the detail's tabs exist, which shows its outcomes have loaded.
        assertTrue(TestApp.waitFor { detail.findViewById<TabLayout>(R.id.detail_tab).tabCount > 0 })
        detail.findViewById<View>(R.id.detail_tvmore).performClick()
        val cg = open(ProjectCgActivity::class.java, TestApp.nextStarted(detail)!!)
        assertEquals(title, text(cg, R.id.tv_title))
        assertTrue(TestApp.waitFor { (cg.findViewById<ViewPager>(R.id.projectcg_vp).adapter?.count ?: 0) > 0 })
        var list: RecyclerView? = null
        // maxOf(row, 0) requires a list with more than row bound children, or at least one when
        // row is -1. For row 3, the first list with 4 or more children is taken.
        assertTrue(TestApp.waitFor { list = views(cg.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.childCount > maxOf(row, 0) }; list != null })
        // A row of -1 stops once outcomes are loaded, for kinds whose rows start nothing.
        if (row < 0) return cg to null
        list!!.getChildAt(row).performClick()
        return cg to TestApp.nextStarted(cg)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun projectAndConferenceShowPeopleAndOutcomesAndPageThemByKind() {
        TestApp.start("t-u2", "u2")
        val project = open(ProjectDeActivity::class.java, Intent().putExtra("id", "p1").putExtra("q", "水稻抗旱分子育种技术研究"))
        assertTrue(TestApp.waitFor { text(project, R.id.projectde_tvtitle) == "水稻抗旱分子育种技术研究" })
        assertEquals("承担机构：中国农业科学院作物科学研究所", text(project, R.id.projectde_tvjg))
        val people = project.findViewById<RecyclerView>(R.id.projectde_rcvinfo)
        assertEquals(3, rows(people)) // institutions, leader, members
        // In the leader group (row 1), the first person opens the scholar card for u1.
        views(people.getChildAt(1)).filterIsInstance<RecyclerView>().first().getChildAt(0).performClick()
        val card = TestApp.nextStarted(project)!!
        assertEquals(AcademicActivity::class.java.name to "u1", card.component!!.className to card.getStringExtra("id"))
        // the fourth of its four papers (newest first), past the detail's preview of three
        val (cg, paper) = outcomesThroughMore(project, "项目成果", 3)
        assertEquals(ArticleDeActivity::class.java.name to "a9", paper!!.component!!.className to paper.getStringExtra("id"))
        // An award or person row bound again to one with no names or institutions keeps none of the earlier one's.
        var page: ProjectCgFragment? = null
        for ((kind, names) in listOf("获奖" to listOf(R.id.monograph_tvauthor, R.id.monograph_tvcbs, R.id.monograph_tvyear), "参与人员" to listOf(R.id.relation_xz_tvcourt))) {
            // The kind's position in titlelist selects the pager page, and the same index picks
            // its fragment from flist.
            cg.findViewById<ViewPager>(R.id.projectcg_vp).currentItem = cg.titlelist.indexOf(kind)
            page = cg.flist[cg.titlelist.indexOf(kind)] as ProjectCgFragment
            assertTrue(TestApp.waitFor { page!!.view != null && page!!.mlist.isNotEmpty() })
            val list = page!!.view!!.findViewById<RecyclerView>(R.id.fg_relation_rcv)
            // A fresh holder is created and bound to row 0 directly, so the check does not depend
            // on what the RecyclerView has laid out.
            val holder = page!!.articleAdapter!!.createViewHolder(list, 0).also { page!!.articleAdapter!!.bindViewHolder(it, 0) }
            assertTrue(names.all { holder.getView<TextView>(it).text.isNotEmpty() })
            // Empties every name and institution list of row 0 in place and rebinds the same
            // holder; each named text view must then come out empty.
            page!!.mlist[0].run { author = emptyList(); nominate_institution = emptyList(); award_grant_institution = emptyList(); institution = emptyList() }
            page!!.articleAdapter!!.bindViewHolder(holder, 0)
            assertTrue(names.all { holder.getView<TextView>(it).text.isEmpty() })
        }
        // A pull to refresh leaves no row on screen for an item the list no longer holds.
        val persons = page!!.view!!.findViewById<RecyclerView>(R.id.fg_relation_rcv)
        assertTrue(TestApp.waitFor { persons.childCount > 0 })
        page!!.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_cg).autoRefresh()
        // After the loop, page is the 参与人员 page. No visible child may sit at an adapter position
        // at or past the count the list now holds.
        assertTrue((0 until persons.childCount).none { persons.getChildAdapterPosition(persons.getChildAt(it)) >= rows(persons) })

        val conference = open(ConferenceDeActivity::class.java, Intent().putExtra("id", "cf1"))
        assertTrue(TestApp.waitFor { text(conference, R.id.conferencede_tvtitle) == "2023中国智慧农业大会" })
        // ProjectCgFragment's row click has no branch for conference papers (会议论文): they are only shown
        outcomesThroughMore(conference, "会议相关", -1)
    }

    @Test
    fun awardShowsItsTypeAndTakesCommentsLikesAndCollects() {
        TestApp.signInAsNewUser()
        // Comment count before the screen opens, so the expected counts hold however many comments
        // earlier tests left.
        val before = TestApp.commented("aw2")
        val a = open(AwardsDeActivity::class.java, Intent().putExtra("id", "aw2"))
        assertTrue(TestApp.waitFor { text(a, R.id.awardsde_tvtitle) == "稻瘟病绿色防控关键技术 湖北省科学技术进步奖一等奖" }) // with its type tag
        assertTrue(TestApp.waitFor { text(a, R.id.awardsde_tvplnum) == "${before}条评论" })
        val comments = a.findViewById<RecyclerView>(R.id.awardsde_plrcv)
        val box = a.findViewById<EditText>(R.id.xgnews_etpl)
        box.setText("成果突出")
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Enter in the box sends the comment; both the list and the count text then grow by one.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertTrue(TestApp.waitFor { rows(comments) == before + 1 })
        assertEquals("${before + 1}条评论", text(a, R.id.awardsde_tvplnum))
        // Each tap only has to change the icon, so the check holds whichever like or collect state
        // the user starts in.
        for (button in listOf(R.id.xgnews_ivdz, R.id.xgnews_ivsc)) {
            val was = icon(a, button)
            a.findViewById<View>(button).performClick()
            assertTrue(TestApp.waitFor { icon(a, button) != was })
        }
    }

    @Test
    fun institutionShowsItsHeaderAndFourTabs() {
        TestApp.start("t-u4", "u4")
        val a = open(InstitutionDeActivity::class.java, Intent().putExtra("did", "in1"))
        assertTrue(TestApp.waitFor { text(a, R.id.institution_top_tvtitle) == "中国农业科学院作物科学研究所" })
        // Four tabs are present once the header has loaded.
        assertEquals(4, a.findViewById<TabLayout>(R.id.tablayout).tabCount)
    }

    @Test
    fun researchReportShowsRelationsAndTakesMultipartCommentsLikesAndCollects() {
        TestApp.signInAsNewUser()
        val before = TestApp.commented("r2")
        val a = open(ReportDeActivity::class.java, Intent().putExtra("id", "r2"))
        val comments = a.findViewById<RecyclerView>(R.id.detail_plrcv)
        // Waits for both the header and the comment list, so the later count of before + 1 starts
        // from the settled list.
        assertTrue(TestApp.waitFor { text(a, R.id.reportde_tvtitle).isNotEmpty() && rows(comments) == before })
        assertTrue(rows(a.findViewById(R.id.reportde_rcvrelate)) > 0)
        // Here the comment box opens a dialog, whose EditText and 发送 button are found by walking
        // the dialog's views.
        a.findViewById<View>(R.id.xgnews_etpl).performClick()
        val dialog = views(ShadowDialog.getLatestDialog().window!!.decorView)
        dialog.filterIsInstance<EditText>().first().setText("数据详实")
        dialog.first { (it as? TextView)?.text == "发送" }.performClick()
        assertTrue(TestApp.waitFor { rows(comments) == before + 1 })
        for (button in listOf(R.id.xgnews_ivdz, R.id.xgnews_ivsc)) {
            val was = icon(a, button)
            a.findViewById<View>(button).performClick()
            assertTrue(TestApp.waitFor { icon(a, button) != was })
        }
    }
}
