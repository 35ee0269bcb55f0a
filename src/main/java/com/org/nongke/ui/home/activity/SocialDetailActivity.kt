package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.BasePresenter
import com.org.nongke.base.RootActivity
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.ui.home.adapter.ArticleDePageAdapter
import com.org.nongke.ui.home.adapter.JournalCommentAdapter
import com.org.nongke.ui.home.adapter.XgNewsAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionEditDialog
import com.org.nongke.widgit.ActionShareDialog
import okhttp3.RequestBody

/**
 * The part the item detail screens share: the item given by the "id" extra, its tabs, its comments
 * and the bottom bar (comment, scroll to comments, like, collect, share) plus the original link.
 * The shared views have the same ids in every layout, so they are found by id here. Each screen
 * sets its title, header and own lists, loads the item, and passes the presenter calls and the
 * view callbacks (named differently per presenter) through the hooks below.
 */
abstract class SocialDetailActivity<P : BasePresenter<*>> : RootActivity<P>() {

    var id = ""
    var uid = ""
    abstract val type: String
    var title = ""
    // Stays empty on screens without an original link; it is still what they share.
    var link = ""
    var abstracts = ""
    var isdz = false
    var issc = false
    var contnum = 0
    var page = 1
    var author_id: MutableList<String> = mutableListOf()
    var pllist: MutableList<CommentsContent> = mutableListOf()
    val titles = mutableListOf<String>()
    val fragments = mutableListOf<Fragment>()
    var journalCommentAdapter: JournalCommentAdapter? = null
    var pageAdapter: ArticleDePageAdapter? = null
    var dialog: ActionEditDialog? = null
    val xgList: MutableList<XgNewsBean> = mutableListOf()
    private val xgNewsAdapter = XgNewsAdapter(R.layout.xgnews_layout, xgList)

    /** Asks the presenter for one page of comments. */
    abstract fun requestComments(map: HashMap<String, Any>)

    /** Sends a new comment. */
    abstract fun requestSaveComment(body: RequestBody)

    /** Sends a like ("up") or its removal ("neutral"). */
    abstract fun requestVote(body: RequestBody)

    /** Collects the item. */
    abstract fun requestSaveCollection(body: RequestBody)

    /** Removes the item from the collection; the url carries the ids. */
    abstract fun requestCancelCollection(url: String)

    /**
     * Reads uid and id, wires the back button, the comment list, the tabs and the bar. The screen
     * then sets its own views and starts loading.
     */
    override fun initEventAndData() {
        super.initEventAndData()
        uid = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
        id = intent.getStringExtra("id") ?: ""
        findViewById<View>(R.id.ll_left).setOnClickListener { finish() }
        val comments = findViewById<RecyclerView>(R.id.detail_plrcv)
        comments.layoutManager = LinearLayoutManager(this)
        journalCommentAdapter = JournalCommentAdapter(R.layout.report_comment_layout, pllist)
        comments.adapter = journalCommentAdapter
        val pager = findViewById<ViewPager>(R.id.detail_vp)
        pageAdapter = ArticleDePageAdapter(supportFragmentManager, titles, fragments)
        pager.adapter = pageAdapter
        val tabs = findViewById<TabLayout>(R.id.detail_tab)
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        tabs.setupWithViewPager(pager)
        initlistener()
    }

    /** Keeps what the bar and the share dialog need from the loaded item. */
    fun keepItemState(title: String?, abstracts: String?, isUpVoted: Boolean, isCollected: Boolean, authorIds: List<String>?) {
        this.title = title ?: ""
        this.abstracts = abstracts ?: ""
        isdz = isUpVoted
        issc = isCollected
        author_id.clear()
        authorIds?.let { author_id.addAll(it) }
    }

    /** Keeps the original link; its button shows only when there is one. */
    fun showLink(link: String?) {
        this.link = link ?: ""
        findViewById<View>(R.id.detail_tvlink).visibility = if (this.link.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows related items of this kind in detail_xgrcv; each opens this screen again. */
    fun initRelatedList() {
        val list = findViewById<RecyclerView>(R.id.detail_xgrcv)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = xgNewsAdapter
        xgNewsAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, javaClass).putExtra("id", xgList[position].id))
        }
    }

    fun onRelatedLoaded(list: List<XgNewsBean>?) {
        list?.let {
            xgList.addAll(it)
            xgNewsAdapter.setNewData(xgList)
        }
    }

    fun addTab(name: String, fragment: Fragment) {
        titles.add(name)
        fragments.add(fragment)
        pageAdapter!!.notifyDataSetChanged()
        findViewById<View>(R.id.detail_lltabs).visibility = View.VISIBLE
    }

    fun onCommentsLoaded(bean: CommentsBean?) {
        bean?.let {
            contnum = it.totalElements
            findViewById<TextView>(R.id.detail_tvplnum).text = "${it.totalElements}条评论"
            pllist.addAll(it.content ?: emptyList())
            journalCommentAdapter!!.setNewData(pllist)
        }
    }

    fun onCommentSaved(content: CommentsContent?) {
        content?.let {
            contnum++
            findViewById<TextView>(R.id.detail_tvplnum).text = "${contnum}条评论"
            pllist.add(it)
            journalCommentAdapter!!.setNewData(pllist)
            ToastUtils.show("评论成功")
        }
    }

    fun onVoted() {
        // The reply carries no state: the icon flips from the state the request was sent for.
        isdz = !isdz
        ToastUtils.show(if (isdz) "点赞成功" else "取消点赞成功")
        setIcons()
    }

    fun onCollectionSaved() {
        issc = true
        ToastUtils.show("收藏成功")
        setIcons()
    }

    fun onCollectionCancelled() {
        issc = false
        ToastUtils.show("取消收藏成功")
        setIcons()
    }

    fun setIcons() {
        findViewById<ImageView>(R.id.xgnews_ivdz).setImageResource(if (isdz) R.mipmap.icon_details_dzyes else R.mipmap.icon_details_dzno)
        findViewById<ImageView>(R.id.xgnews_ivsc).setImageResource(if (issc) R.mipmap.icon_details_scyes else R.mipmap.icon_details_scno)
    }

    fun setCommentsData(rid: String) {
        requestComments(hashMapOf<String, Any>("page" to page, "rid" to rid, "uid" to uid))
    }

    fun jsonBody(map: HashMap<String, Any>): RequestBody = RequestBody.create(App.JSON, JsonUtils.toJson(map))

    /** The bar and the original link; a screen with more buttons adds them after these. */
    open fun initlistener() {
        // The monograph and software layouts have no original link.
        findViewById<View?>(R.id.detail_tvlink)?.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(Constants.INTENT_URL, link).putExtra("title", title))
        }
        findViewById<View>(R.id.xgnews_etpl).setOnClickListener {
            dialog = ActionEditDialog(this, object : ActionEditDialog.OnSendListener {
                override fun onSend(msg: String) {
                    // Empty messages are dropped.
                    if ("" != msg) {
                        requestSaveComment(jsonBody(hashMapOf("content" to msg, "from_user_id" to uid,
                                "resource_id" to id, "resource_type" to type, "to_user_id" to "")))
                    }
                }
            }).create()
            dialog!!.show()
        }
        findViewById<View>(R.id.xgnews_ivpl).setOnClickListener {
            val main = findViewById<View>(R.id.view_main)
            main.post { main.scrollTo(0, findViewById<View>(R.id.detail_llcomment).top) }
        }
        findViewById<View>(R.id.xgnews_ivdz).setOnClickListener {
            requestVote(jsonBody(hashMapOf("resource_author_id" to author_id, "resource_id" to id,
                    "resource_type" to type, "vote_type" to (if (isdz) "neutral" else "up"), "voter_id" to uid)))
        }
        findViewById<View>(R.id.xgnews_ivsc).setOnClickListener {
            if (issc) {
                // One aid parameter per author: "...&rid=<id>&aid=a&aid=b".
                var url = "api/v1/favlists?uid=$uid&rid=$id"
                author_id.forEach { url += "&aid=$it" }
                requestCancelCollection(url)
            } else {
                requestSaveCollection(jsonBody(hashMapOf("collect_author_id" to author_id, "resource_id" to id,
                        "resource_type" to type, "resource_title" to title, "user_id" to uid)))
            }
        }
        findViewById<View>(R.id.xgnews_ivfx).setOnClickListener {
            ActionShareDialog(this).create()
                    .addItem("微信好友", View.OnClickListener { ShareUtils.share(App.wxApi, this, 0, title, abstracts, link, null) })
                    .addItem("朋友圈", View.OnClickListener { ShareUtils.share(App.wxApi, this, 1, title, abstracts, link, null) })
                    .show()
        }
    }
}
