/*
 * Tests the collections screen against collections made through the server. The first test saves
 * an article and a patent. It opens the article row's detail screen, removes the patent from its
 * row, and checks that only a1 is left on the server. The second test saves 14 items and checks
 * that the first page shows 10 rows, that load-more appends the other 4, and that refresh replaces
 * them with the first page again.
 */
package com.org.nongke.ui.mine

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.TestApp
import com.org.nongke.ui.home.activity.ArticleDeActivity
import com.org.nongke.ui.mine.activity.MyCollectionActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCollectionActivityTest {
    @Test
    fun collectionsOpenByKindAndRemoveOne() {
        val me = TestApp.signIn("13900140041")
        // One article and one patent, saved in that order.
        TestApp.ask("fk/getSaveCollect", mapOf("user_id" to me, "resource_id" to "a1", "resource_type" to "article"))
        TestApp.ask("fk/getSaveCollect", mapOf("user_id" to me, "resource_id" to "pt1", "resource_type" to "patent"))
        val screen = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mycollection_rcv)
        assertTrue(TestApp.waitFor { list.childCount == 2 })
        // The article is child 1; the removal below leaves a1, so child 0 is the patent.
        val article = list.getChildAt(1)
        assertTrue(article.findViewById<TextView>(R.id.mycollection_tvtitle).text.startsWith("水稻抗旱"))
        TestApp.tap(list, article)
        // The article row opens ArticleDeActivity with its resource id as the "id" extra.
        val detail = TestApp.nextStarted(screen)!!
        assertEquals(ArticleDeActivity::class.java.name, detail.component?.className)
        assertEquals("a1", detail.getStringExtra("id"))

        // The cancel icon of row 0 removes the patent.
        TestApp.tap(list, list.getChildAt(0).findViewById(R.id.mycollection_ivcancle))
        assertTrue(TestApp.waitFor { list.adapter!!.itemCount == 1 })
        val left = TestApp.ask("fk/GetMycollectiontwoList", mapOf("uid" to me)).getJSONObject("data").getJSONArray("content")
        assertEquals("a1", left.getJSONObject(0).getString("resource_id"))
    }

    @Test
    fun loadMoreAppendsTheNextPageAndRefreshReplacesTheRows() {
        val me = TestApp.signIn("13900140042")
        // 14 ids: a1 to a8, then n1 to n6.
        val ids = (1..8).map { "a$it" } + (1..6).map { "n$it" }
        ids.forEach { TestApp.ask("fk/getSaveCollect", mapOf("user_id" to me, "resource_id" to it)) }
        val screen = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mycollection_rcv)
        val pull = screen.findViewById<SmartRefreshLayout>(R.id.mycollection_srl)
        assertTrue(TestApp.waitFor { list.adapter!!.itemCount == 10 })
        pull.autoLoadMore()
        // The second page adds the remaining 4, giving 14.
        assertTrue(TestApp.waitFor { list.adapter!!.itemCount == 14 })
        pull.autoRefresh()
        // the rows are emptied at once, so a scroll before the answer finds none
        list.scrollBy(0, list.height)
        // Refresh replaces the rows with the first page, back to 10.
        assertTrue(TestApp.waitFor { list.adapter!!.itemCount == 10 })
    }
}
