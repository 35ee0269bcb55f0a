/*
 * Tests the followers and follows lists. The first test has another user follow me through the
 * server, follows back from the followers screen, then unfollows from the follows screen until its
 * empty view shows. The second test sets up ten mutual follows. On each screen it forces rows to
 * be recycled and then refreshes, to check that one person's details never show in another's row.
 * All relations are created with TestApp.ask before the screens open, so the first load already
 * sees them.
 */
package com.org.nongke.ui.mine

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.mine.activity.AttentionMyActivity
import com.org.nongke.ui.mine.activity.MyAttentionActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttentionTest {
    /**
     * The follow button label of the first visible row; with no row the chain yields null, whose
     * toString() is "null", so waitFor keeps failing until a row exists.
     */
    private fun label(list: RecyclerView) = list.getChildAt(0)?.findViewById<TextView>(R.id.attentionmy_tvgz)?.text.toString()

    @Test
    fun followBackAFollowerThenUnfollowFromMyFollows() {
        val fan = TestApp.signIn("13900140052")
        // me signs in last; the screens below list me's followers and follows.
        val me = TestApp.signIn("13900140051")
        // fan follows me through the server.
        TestApp.ask("fk/getAttention", mapOf("follower_id" to fan, "followee_id" to me))
        val followers = Robolectric.buildActivity(AttentionMyActivity::class.java).setup().get()
        val list = followers.findViewById<RecyclerView>(R.id.mycollection_rcv)
        assertTrue(TestApp.waitFor { label(list) == "关注" })
        // The expected name ends in 0052, the last four digits of fan's number.
        assertEquals("用户0052", list.getChildAt(0).findViewById<TextView>(R.id.attentionmy_tvname).text.toString())
        // Tapping the row's button follows back, so its label turns to unfollow.
        TestApp.tap(list, list.getChildAt(0))
        assertTrue(TestApp.waitFor { label(list) == "取消关注" })

        val follows = Robolectric.buildActivity(MyAttentionActivity::class.java).setup().get()
        val mine = follows.findViewById<RecyclerView>(R.id.mycollection_rcv)
        assertTrue(TestApp.waitFor { label(mine) == "取消关注" })
        TestApp.tap(mine, mine.getChildAt(0))
        // After the only follow is removed, the empty image shows and the list is hidden.
        assertTrue(TestApp.waitFor { follows.findViewById<View>(R.id.empty_iv).visibility == View.VISIBLE })
        assertEquals(View.GONE, mine.visibility)
    }

    /** Whether every row but the named person's shows no position and no institution. */
    private fun othersBlank(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<TextView>(R.id.attentionmy_tvname).text.toString() != name }
        .all { it.findViewById<TextView>(R.id.attentionmy_tvzy).text.isEmpty() && it.findViewById<TextView>(R.id.attentionmy_tvjg).text.isEmpty() }

    @Test
    fun recycledRowsAndRefreshShowEachPersonsOwnDetails() {
        // 张林 (with a position and an institution) first, then nine people without them, both ways
        val others = (1..9).map { TestApp.signInAsNewUser() }
        val me = TestApp.signInAsNewUser()
        for (other in listOf("u1") + others) {
            TestApp.ask("fk/getAttention", mapOf("follower_id" to other, "followee_id" to me))
            TestApp.ask("fk/getAttention", mapOf("follower_id" to me, "followee_id" to other))
        }
        for (screen in listOf(AttentionMyActivity::class.java, MyAttentionActivity::class.java)) {
            val people = Robolectric.buildActivity(screen).setup().get()
            val list = people.findViewById<RecyclerView>(R.id.mycollection_rcv)
            // Ten rows: u1 and the nine new users.
            assertTrue(TestApp.waitFor { list.adapter?.itemCount == 10 })
            // rows scrolled off go straight to the pool, so 张林's row is bound to another person
            list.setItemViewCacheSize(0)
            // Three list heights down, so rows leave the screen and are rebound.
            list.scrollBy(0, list.height * 3)
            assertTrue(othersBlank(list, "张林"))
            // a refresh empties the rows at once, so a scroll before the answer finds none
            people.findViewById<SmartRefreshLayout>(R.id.mycollection_srl).autoRefresh()
            // The scroll runs right after the refresh starts, before its answer arrives.
            list.scrollBy(0, -list.height * 3)
            assertTrue(TestApp.waitFor { list.adapter?.itemCount == 10 })
        }
    }
}
