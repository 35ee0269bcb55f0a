package com.org.nongke.ui.mine

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.mine.activity.AttentionMyActivity
import com.org.nongke.ui.mine.activity.MyAttentionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttentionTest {
    private fun label(list: RecyclerView) = list.getChildAt(0)?.findViewById<TextView>(R.id.attentionmy_tvgz)?.text.toString()

    @Test
    fun followBackAFollowerThenUnfollowFromMyFollows() {
        val fan = TestApp.signIn("13900140052")
        val me = TestApp.signIn("13900140051")
        TestApp.ask("fk/getAttention", mapOf("follower_id" to fan, "followee_id" to me))
        val followers = Robolectric.buildActivity(AttentionMyActivity::class.java).setup().get()
        val list = followers.findViewById<RecyclerView>(R.id.mycollection_rcv)
        assertTrue(TestApp.waitFor { label(list) == "关注" })
        assertEquals("用户0052", list.getChildAt(0).findViewById<TextView>(R.id.attentionmy_tvname).text.toString())
        TestApp.tap(list, list.getChildAt(0))
        assertTrue(TestApp.waitFor { label(list) == "取消关注" })

        val follows = Robolectric.buildActivity(MyAttentionActivity::class.java).setup().get()
        val mine = follows.findViewById<RecyclerView>(R.id.mycollection_rcv)
        assertTrue(TestApp.waitFor { label(mine) == "取消关注" })
        TestApp.tap(mine, mine.getChildAt(0))
        assertTrue(TestApp.waitFor { follows.findViewById<View>(R.id.empty_iv).visibility == View.VISIBLE })
        assertEquals(View.GONE, mine.visibility)
    }
}
