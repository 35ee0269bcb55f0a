package com.org.nongke.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.adapter.JournalDeLwAdapter
import com.org.nongke.ui.mine.activity.MyCollectionActivity
import com.org.nongke.ui.webview.WebViewActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    private fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, String>): A =
            open(cls, Intent().also { i -> extras.forEach { i.putExtra(it.first, it.second) } })

    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A =
            Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).also { screens.add(it) }.setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Here the icons are ImageView drawables, compared by the resource they were loaded from.
     */
    private fun icon(a: Activity, id: Int) = shadowOf(a.findViewById<ImageView>(id).drawable).createdFromResId
    /**
     * A list missing from the screen counts as zero rows, so waits on it keep polling.
     */
    private fun rows(list: RecyclerView?) = list?.adapter?.itemCount ?: 0

    /** The views of the dialog shown last (the comment box, the share sheet). */
    private fun dialogViews(root: View = ShadowDialog.getLatestDialog().window!!.decorView): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { dialogViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * If no view reads label, first throws NoSuchElementException.
     */
    private fun tapDialog(label: String) = dialogViews().first { (it as? TextView)?.text == label }.performClick()

    @Test
    @Config(qualifiers = "h2000dp")
    fun eachKindShowsItsFieldsAndRelatedItemsAndReopensFromMyCollections() {
        TestApp.start("t-u2", "u2")
        // screen, seed id, title view, seed title, the screen my collections opens for it (null: none)
        val kinds = listOf(
                arrayOf(ArticleDeActivity::class.java, "a1", R.id.articlede_tvtitle, "水稻抗旱相关基因OsDRO1的功能分析", ArticleDeActivity::class.java),
                arrayOf(PatentDeActivity::class.java, "pt1", R.id.patentde_tvtitle, "一种水稻抗旱相关分子标记及其应用", PatentDeActivity::class.java),
                arrayOf(StandardDeActivity::class.java, "s1", R.id.standardde_tvtitle, "优质稻谷", StandardDeActivity::class.java),
                arrayOf(ReportSearchDeActivity::class.java, "r1", R.id.reportsearchde_tvtitle, "2023年中国水稻产业发展报告", ReportDeActivity::class.java),
                arrayOf(JournalDeActivity::class.java, "j1", R.id.journalde_tvtitle, "作物学报", JournalDeActivity::class.java),
                arrayOf(MonographDeActivity::class.java, "m1", R.id.monographde_tvtitle, "水稻抗逆分子育种", null),
                arrayOf(SoftwareDeActivity::class.java, "sw1", R.id.softwarede_tvtitle, "作物长势遥感监测系统V1.0", null),
                arrayOf(NewsDeActivity::class.java, "n1", R.id.newsde_tvtitle, "农业农村部部署夏粮抗旱保丰收工作", NewsDeActivity::class.java))
        for (k in kinds) {
            // The seed title is passed as the title extra as well as the id; the title view must
            // then show it.
            @Suppress("UNCHECKED_CAST") val a = open(k[0] as Class<Activity>, "id" to k[1] as String, "title" to k[3] as String)
            // Messages name the seed id, so a failure says which kind broke.
            assertTrue(k[1] as String, TestApp.waitFor { text(a, k[2] as Int) == k[3] })
            // related items: a list, relation tabs, or a journal's papers
            val related = listOf(R.id.detail_xgrcv, R.id.newsde_glrcv, R.id.journalde_lwrcv).mapNotNull { a.findViewById<RecyclerView?>(it) }
            val tabs = a.findViewById<TabLayout?>(R.id.detail_tab)
            assertTrue(k[1] as String, TestApp.waitFor { related.any { rows(it) > 0 } || (tabs?.tabCount ?: 0) > 0 })
            var row: View? = null // the first related row shown, in a list or on the first relation tab
            // fg_relation_rcv lists sit in the relation tabs' pages and are found by id anywhere
            // in the activity's tree; the first list with a child gives the row.
            TestApp.waitFor { row = (related + dialogViews(a.window.decorView).filter { it.id == R.id.fg_relation_rcv })
                    .map { it as RecyclerView }.firstOrNull { it.childCount > 0 }?.getChildAt(0); row != null }
            row!!.performClick()
            val next = TestApp.nextStarted(a)!!
            // Any related row must open some detail screen, whatever its kind.
            assertTrue(k[1] as String, next.component!!.className.endsWith("DeActivity"))
            // Rows without an xgnews_tvtitle view leave title null and skip the same-kind check
            // below.
            val title = row!!.findViewById<TextView?>(R.id.xgnews_tvtitle)?.text?.toString()
            if (title != null) { // a related item of its own kind loads on its screen
                assertEquals(k[1] as String, (k[0] as Class<*>).name, next.component!!.className)
                @Suppress("UNCHECKED_CAST") val related = open(k[0] as Class<Activity>, next)
                assertTrue(k[1] as String, TestApp.waitFor { text(related, k[2] as Int) == title })
            }
            a.findViewById<ImageView>(R.id.xgnews_ivsc).performClick()
            // Collecting from each screen's bar is what later gives my collections one row per
            // kind.
            assertTrue(k[1] as String, TestApp.waitFor { icon(a, R.id.xgnews_ivsc) == R.mipmap.icon_details_scyes })
        }
        val science = open(ScienceDeActivity::class.java, "id" to "sc1")
        // The science screen is only checked for its title and is not collected, so my collections
        // still holds exactly the listed kinds.
        assertTrue(TestApp.waitFor { text(science, R.id.sciencede_tvtitle) == "为什么说秸秆是“放错地方的资源”？" })

        val mine = open(MyCollectionActivity::class.java)
        val list = mine.findViewById<RecyclerView>(R.id.mycollection_rcv)
        // Both the adapter and the laid-out children must reach eight, so every row can be tapped.
        assertTrue(TestApp.waitFor { rows(list) == kinds.size && list.childCount == kinds.size })
        // Reversed to newest first: row 0 is the news item collected last, and row 7 is the
        // article.
        kinds.reversed().forEachIndexed { row, k -> // newest first
            TestApp.tap(list, list.getChildAt(row))
            // Monograph and software rows start nothing and give null, which matches the null in
            // their kinds entry.
            val next = shadowOf(mine).nextStartedActivity
            assertEquals(k[1] as String, (k[4] as Class<*>?)?.name, next?.component?.className)
            if (next != null) assertEquals(k[1], next.getStringExtra("id"))
            if (k[1] == "r1") { // a report collected on its search detail reopens on the research report screen
                val report = open(ReportDeActivity::class.java, next!!)
                assertTrue(TestApp.waitFor { text(report, R.id.reportde_tvtitle) == k[3] })
            }
        }
    }

    @Test
    fun socialBarCommentsLikesCollectsSharesAndOpensTheOriginal() {
        // A new account per run, so no collect left by an earlier run is already set on s2.
        TestApp.signInAsNewUser()
        val before = TestApp.commented("s2")
        val a = open(StandardDeActivity::class.java, "id" to "s2")
        // the screen's first answers: the standard and its first page of comments
        assertTrue(TestApp.waitFor { text(a, R.id.standardde_tvtitle).isNotEmpty() && text(a, R.id.detail_tvplnum) == "${before}条评论" })
        val comments = a.findViewById<RecyclerView>(R.id.detail_plrcv)
        a.findViewById<View>(R.id.xgnews_etpl).performClick()
        tapDialog("发送") // an empty comment is dropped
        a.findViewById<View>(R.id.xgnews_etpl).performClick()
        // The dialog's first EditText is the comment box.
        dialogViews().filterIsInstance<EditText>().first().setText("标准很实用")
        tapDialog("发送")
        assertTrue(TestApp.waitFor { rows(comments) == before + 1 })
        // Both the list and the count label grow by one after posting.
        assertEquals("${before + 1}条评论", text(a, R.id.detail_tvplnum))

        val like = icon(a, R.id.xgnews_ivdz)
        // Like is a toggle: the icon changes on the first tap and returns on the second.
        a.findViewById<View>(R.id.xgnews_ivdz).performClick()
        assertTrue(TestApp.waitFor { icon(a, R.id.xgnews_ivdz) != like })
        a.findViewById<View>(R.id.xgnews_ivdz).performClick()
        assertTrue(TestApp.waitFor { icon(a, R.id.xgnews_ivdz) == like })
        // Collect toggles between the scyes and scno icons.
        a.findViewById<View>(R.id.xgnews_ivsc).performClick()
        assertTrue(TestApp.waitFor { icon(a, R.id.xgnews_ivsc) == R.mipmap.icon_details_scyes })
        a.findViewById<View>(R.id.xgnews_ivsc).performClick()
        assertTrue(TestApp.waitFor { icon(a, R.id.xgnews_ivsc) == R.mipmap.icon_details_scno })

        a.findViewById<View>(R.id.xgnews_ivfx).performClick()
        tapDialog("微信好友")
        // With no WeChat client present, the share choice only shows this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.detail_tvlink).performClick()
        // The link opens the original in WebViewActivity.
        assertEquals(WebViewActivity::class.java.name, TestApp.nextStarted(a)?.component?.className)
    }

    @Test
    fun newsDetailPostsCommentsThroughItsOwnBox() {
        TestApp.signInAsNewUser()
        val before = TestApp.commented("n2")
        // With an empty title extra, a non-empty title shows that the news item loaded.
        val a = open(NewsDeActivity::class.java, "id" to "n2", "title" to "")
        assertTrue(TestApp.waitFor { text(a, R.id.newsde_tvtitle).isNotEmpty() && text(a, R.id.xgnewsde_tvplnum) == "${before}条评论" })
        val comments = a.findViewById<RecyclerView>(R.id.xgnewsde_plrcv)
        a.findViewById<View>(R.id.xgnews_etpl).performClick()
        a.dialog!!.show() // what the keyboard listener does once the soft keyboard shows (none under Robolectric)
        dialogViews().filterIsInstance<EditText>().first().setText("关注抗旱")
        tapDialog("发送")
        // The news screen's own comment list, xgnewsde_plrcv, grows by the one comment.
        assertTrue(TestApp.waitFor { rows(comments) == before + 1 })
        val like = icon(a, R.id.xgnews_ivdz)
        a.findViewById<View>(R.id.xgnews_ivdz).performClick()
        assertTrue(TestApp.waitFor { icon(a, R.id.xgnews_ivdz) != like })
        a.findViewById<View>(R.id.newsde_tvlink).performClick()
        assertEquals(WebViewActivity::class.java.name, TestApp.nextStarted(a)?.component?.className)
    }

    @Test
    fun patentMoreAndJournalMorePortraitPapersAndSubscribe() {
        TestApp.start("t-u5", "u5")
        val patent = open(PatentDeActivity::class.java, "id" to "pt1")
        assertTrue(TestApp.waitFor { text(patent, R.id.patentde_tvtitle).isNotEmpty() })
        patent.findViewById<View>(R.id.patentde_tvmore).performClick()
        // The patent's further screen is built from the intent its more link started; its text
        // views must include the funding line and the patent id.
        val more = open(PatentMoreDeActivity::class.java, TestApp.nextStarted(patent)!!)
        val transfer = dialogViews(more.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue(transfer.containsAll(listOf("资助项目：水稻抗旱分子育种技术研究•重点项目•作物遗传育种•300万元•2021-01-01-2025-12-31", "专利ID：CN114000001A")))

        val journal = open(JournalDeActivity::class.java, "id" to "j2")
        // the subscribe button reads the journal's own answer
        assertTrue(TestApp.waitFor { text(journal, R.id.journalde_tvtitle).isNotEmpty() })
        val papers = journal.findViewById<RecyclerView>(R.id.journalde_lwrcv)
        // The journal's papers list must fill before one of its rows is rebound.
        assertTrue(TestApp.waitFor { rows(papers) > 0 })
        // A row bound again to a paper with no authors keeps none of the earlier paper's.
        val lw = papers.adapter as JournalDeLwAdapter
        // The holder is made and bound outside the list, so rebinding it leaves the shown rows
        // alone.
        val paper = lw.createViewHolder(papers, 0).also { lw.bindViewHolder(it, 0) }
        assertTrue(paper.getView<TextView>(R.id.journallw_tcauthor).text.isNotEmpty())
        // Emptying the first paper's authors in the adapter data and binding again shows whether
        // the row clears the old text.
        lw.data[0].author = emptyList()
        lw.bindViewHolder(paper, 0)
        assertEquals("", paper.getView<TextView>(R.id.journallw_tcauthor).text.toString())
        TestApp.tap(papers, papers.getChildAt(0))
        // Tapping a paper opens the article detail screen.
        assertEquals(ArticleDeActivity::class.java.name, TestApp.nextStarted(journal)?.component?.className)
        val subscribe = text(journal, R.id.journalde_tvsubscribe)
        // Subscribe toggles: the label changes on the first tap and comes back on the second.
        journal.findViewById<View>(R.id.journalde_tvsubscribe).performClick()
        assertTrue(TestApp.waitFor { text(journal, R.id.journalde_tvsubscribe) != subscribe })
        journal.findViewById<View>(R.id.journalde_tvsubscribe).performClick()
        assertTrue(TestApp.waitFor { text(journal, R.id.journalde_tvsubscribe) == subscribe })
        journal.findViewById<View>(R.id.journalde_tvmore).performClick()
        val jmore = open(JournalMoreDeActivity::class.java, TestApp.nextStarted(journal)!!)
        // The journal's further screen must show this code among its texts.
        assertTrue(dialogViews(jmore.window.decorView).any { (it as? TextView)?.text == "32-1119/P" })
        journal.findViewById<View>(R.id.journalde_tvinfo).performClick()
        val info = open(JournalInfoActivity::class.java, TestApp.nextStarted(journal)!!)
        val buckets = info.findViewById<RecyclerView>(R.id.info_de_rcvmsg)
        // The info screen's info_de_rcvmsg list must fill from its answer.
        assertTrue(TestApp.waitFor { rows(buckets) > 0 })
    }
}
