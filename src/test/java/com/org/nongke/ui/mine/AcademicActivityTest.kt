/*
 * Tests the scholar card screen, which is opened with a user id in the "id" extra. One test checks
 * the name, the title line, the tags, the VIP badge, the four tabs and the portrait lists for u1.
 * It then checks result counts in the paper, monograph and project fragments. Finally it rebinds a
 * monograph row to confirm that emptied author and publisher lists blank their text views. The
 * other test follows and unfollows u2 from the card, checking both the button label and the
 * server's list of whom the signed-in user follows.
 */
package com.org.nongke.ui.mine

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.adapter.MonographSearchFgAdapter
import com.org.nongke.ui.home.fragment.AcademicSearchFragment
import com.org.nongke.ui.mine.activity.AcademicActivity
import com.org.nongke.ui.mine.fragment.AchievementFragment
import com.org.nongke.ui.mine.fragment.MonographSearchFragment
import com.org.nongke.ui.mine.fragment.ScientificFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AcademicActivityTest {
    /**
     * Controllers of the screens built here, torn down newest first by close().
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Screens are closed after each test, so no answer still out reaches the next test. */
    @After
    fun close() = screens.reversed().forEach { it.pause().stop().destroy() }

    private fun open(id: String) = Robolectric.buildActivity(AcademicActivity::class.java, Intent().putExtra("id", id)).also { screens.add(it) }.setup().get()

    /**
     * Returns 0 while the list's adapter is unset, so a waitFor condition can be checked before
     * loading finishes.
     */
    private fun count(root: View, list: Int) = root.findViewById<RecyclerView>(list).adapter?.itemCount ?: 0

    @Test
    fun cardShowsScholarWithPortraitAndResults() {
        TestApp.signIn("13900140021")
        val card = open("u1")
        val follow = card.findViewById<TextView>(R.id.academic_tvgz)
        // The follow label is the sign that the card has loaded; the fields below are read after
        // it appears.
        assertTrue(TestApp.waitFor { follow.text.toString() == "关注" })
        assertEquals("张林", card.findViewById<TextView>(R.id.mine_tv_name).text.toString())
        assertEquals("水稻遗传育种研究室•室主任•研究员", card.findViewById<TextView>(R.id.mine_tv_zw).text.toString())
        assertEquals("分子标记", card.findViewById<TextView>(R.id.mine_tag3).text.toString())
        // u1 has three tags, so the fourth tag view is gone.
        assertEquals(View.GONE, card.findViewById<View>(R.id.mine_tag4).visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.mine_iv_vip).visibility)
        assertEquals(4, card.findViewById<TabLayout>(R.id.academictablayout).tabCount)

        assertTrue(TestApp.waitFor { count(card.window.decorView, R.id.portrait_rcv) > 0 })
        assertEquals(5, count(card.window.decorView, R.id.portrait_top_rcv))
        // Papers and monographs sit in AchievementFragment's child manager, not the activity's;
        // single() fails unless exactly one of each exists.
        val results = card.supportFragmentManager.fragments.filterIsInstance<AchievementFragment>().single()
        val papers = results.childFragmentManager.fragments.filterIsInstance<AcademicSearchFragment>().single()
        val monographs = results.childFragmentManager.fragments.filterIsInstance<MonographSearchFragment>().single()
        assertTrue(TestApp.waitFor { count(papers.requireView(), R.id.search_rcv) == 3 && count(monographs.requireView(), R.id.mine_list_rcv) == 1 })
        // A row bound again to a monograph with no authors or publishers keeps none of the earlier one's.
        val shelf = monographs.requireView().findViewById<RecyclerView>(R.id.mine_list_rcv)
        val books = shelf.adapter as MonographSearchFgAdapter
        // A holder made outside the list's own, so the test alone decides when it is rebound.
        val row = books.createViewHolder(shelf, 0).also { books.bindViewHolder(it, 0) }
        val names = listOf(R.id.monograph_tvauthor, R.id.monograph_tvcbs)
        assertTrue(names.all { row.getView<TextView>(it).text.isNotEmpty() })
        // The adapter's data is changed in place and the same holder is bound again.
        books.data[0].run { author = emptyList(); institution = emptyList() }
        books.bindViewHolder(row, 0)
        assertTrue(names.all { row.getView<TextView>(it).text.isEmpty() })
        val projects = card.supportFragmentManager.fragments.filterIsInstance<ScientificFragment>().single()
        // Read without its own wait, after the waits above.
        assertEquals(1, count(projects.requireView(), R.id.mine_list_rcv))
    }

    @Test
    fun followAndUnfollowFromTheCard() {
        // me is the id returned by signIn, used as follower_id in the server queries below.
        val me = TestApp.signIn("13900140031")
        val card = open("u2")
        val follow = card.findViewById<TextView>(R.id.academic_tvgz)
        assertTrue(TestApp.waitFor { follow.text.toString() == "关注" })
        // Unlike u1, u2 shows no VIP badge.
        assertEquals(View.GONE, card.findViewById<View>(R.id.mine_iv_vip).visibility)
        follow.performClick()
        assertTrue(TestApp.waitFor { follow.text.toString() == "已关注" })
        // The server is asked directly, so the check does not depend on any screen's list.
        val mine = TestApp.ask("fk/GetMyAttentionList", mapOf("follower_id" to me)).getJSONObject("data").getJSONArray("content")
        assertEquals("u2", mine.getJSONObject(0).getString("followee_id"))
        follow.performClick()
        assertTrue(TestApp.waitFor { follow.text.toString() == "关注" })
        assertEquals(0, TestApp.ask("fk/GetMyAttentionList", mapOf("follower_id" to me)).getJSONObject("data").getJSONArray("content").length())
    }
}
