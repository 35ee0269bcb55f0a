package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.ConferenceDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.ConferenceContent
import com.org.nongke.presenter.home.ConferenceDePresenter
import com.org.nongke.ui.home.adapter.ArticleDePageAdapter
import com.org.nongke.ui.home.adapter.JournalCommentAdapter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionEditDialog
import com.org.nongke.widgit.ActionShareDialog
import kotlinx.android.synthetic.main.conferencede_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 会议详情: the conference given by the "id" extra, its related results as tabs with all of them in
 * ProjectCgActivity, comments; like, collect, comment and share.
 */
class ConferenceDeActivity : RootActivity<ConferenceDePresenter>(), ConferenceDeContract.View {

    override val layout: Int = R.layout.conferencede_layout
    var id = ""
    var uid = ""
    val type = "conference"
    var title = ""
    var link = ""
    var abstracts = ""
    var isdz = false
    var issc = false
    var contnum = 0
    var page = 1
    var detailsInfo: DetailsInfoBean? = null
    var author_id: MutableList<String> = mutableListOf()
    var pllist: MutableList<CommentsContent> = mutableListOf()
    val titles = mutableListOf<String>()
    val fragments = mutableListOf<Fragment>()
    var journalCommentAdapter: JournalCommentAdapter? = null
    var pageAdapter: ArticleDePageAdapter? = null
    var dialog: ActionEditDialog? = null

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        uid = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
        id = intent.getStringExtra("id") ?: ""
        tv_title.text = "会议详情"
        ll_left.setOnClickListener { finish() }
        detail_plrcv.layoutManager = LinearLayoutManager(this)
        journalCommentAdapter = JournalCommentAdapter(R.layout.report_comment_layout, pllist)
        detail_plrcv.adapter = journalCommentAdapter
        pageAdapter = ArticleDePageAdapter(supportFragmentManager, titles, fragments)
        detail_vp.adapter = pageAdapter
        detail_tab.tabMode = TabLayout.MODE_SCROLLABLE
        detail_tab.setupWithViewPager(detail_vp)
        initlistener()
        stateLoading()
        mPresenter.getConferenceDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
    }

    override fun getConferenceDetailSuccess(content: ConferenceContent?) {
        content?.let { c ->
            title = c.title ?: ""
            link = c.link ?: ""
            abstracts = c.abstracts ?: ""
            isdz = c.is_up_voted
            issc = c.is_collected
            author_id.clear()
            c.author_id?.let { author_id.addAll(it) }
            Glide.with(this).load(c.cover).placeholder(R.mipmap.icon_smll_hz).error(R.mipmap.icon_smll_hz).into(conferencede_iv)
            conferencede_tvtitle.text = title
            conferencede_tvdate.text = "举办时间：" + (c.start_date ?: "")
            conferencede_tvzbf.text = "主办：" + (c.sponsor?.joinToString("，") ?: "")
            if (!c.keyword.isNullOrEmpty()) conferencede_lab.setLabels(c.keyword)
            conferencede_tvlook.text = "浏览 ${c.browse_count}次"
            conferencede_tvcontent.text = abstracts
            detail_tvlink.visibility = if (link.isEmpty()) View.GONE else View.VISIBLE
            setIcons()
            setCommentsData(c.id ?: id)
        }
    }

    override fun getDetailsInfoSuccess(bean: DetailsInfoBean?) {
        detailsInfo = bean
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    fun addTab(name: String, fragment: Fragment) {
        titles.add(name)
        fragments.add(fragment)
        pageAdapter!!.notifyDataSetChanged()
        detail_lltabs.visibility = View.VISIBLE
    }

    override fun getCommentsListSuccess(bean: CommentsBean?) {
        bean?.let {
            contnum = it.totalElements
            detail_tvplnum.text = "${it.totalElements}条评论"
            pllist.addAll(it.content ?: emptyList())
            journalCommentAdapter!!.setNewData(pllist)
        }
    }

    override fun getSaveCommentsSuccess(content: CommentsContent?) {
        content?.let {
            contnum++
            detail_tvplnum.text = "${contnum}条评论"
            pllist.add(it)
            journalCommentAdapter!!.setNewData(pllist)
            ToastUtils.show("评论成功")
        }
    }

    override fun getVotersSuccess(s: String?) {
        // The reply carries no state: the icon flips from the state the request was sent for.
        isdz = !isdz
        ToastUtils.show(if (isdz) "点赞成功" else "取消点赞成功")
        setIcons()
    }

    override fun getSaveCollectionSuccess(result: JSONObject?) {
        issc = true
        ToastUtils.show("收藏成功")
        setIcons()
    }

    override fun getCancelCollectionSuccess(result: JSONObject?) {
        issc = false
        ToastUtils.show("取消收藏成功")
        setIcons()
    }

    fun setIcons() {
        xgnews_ivdz.setImageResource(if (isdz) R.mipmap.icon_details_dzyes else R.mipmap.icon_details_dzno)
        xgnews_ivsc.setImageResource(if (issc) R.mipmap.icon_details_scyes else R.mipmap.icon_details_scno)
    }

    fun setCommentsData(rid: String) {
        mPresenter.getCommentsList(hashMapOf<String, Any>("page" to page, "rid" to rid, "uid" to uid))
    }

    fun jsonBody(map: HashMap<String, Any>): RequestBody = RequestBody.create(App.JSON, JsonUtils.toJson(map))

    fun initlistener() {
        detail_tvmore.setOnClickListener {
            detailsInfo?.let {
                startActivity(Intent(this, ProjectCgActivity::class.java).putExtra("type", "hy").putExtra("bean", it).putExtra("id", id))
            }
        }
        detail_tvlink.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(Constants.INTENT_URL, link).putExtra("title", title))
        }
        xgnews_etpl.setOnClickListener {
            dialog = ActionEditDialog(this, object : ActionEditDialog.OnSendListener {
                override fun onSend(msg: String) {
                    // Empty messages are dropped.
                    if ("" != msg) {
                        mPresenter.getSaveComments(jsonBody(hashMapOf("content" to msg, "from_user_id" to uid,
                                "resource_id" to id, "resource_type" to type, "to_user_id" to "")))
                    }
                }
            }).create()
            dialog!!.show()
        }
        xgnews_ivpl.setOnClickListener { view_main.post { view_main.scrollTo(0, detail_llcomment.top) } }
        xgnews_ivdz.setOnClickListener {
            mPresenter.getVoters(jsonBody(hashMapOf("resource_author_id" to author_id, "resource_id" to id,
                    "resource_type" to type, "vote_type" to (if (isdz) "neutral" else "up"), "voter_id" to uid)))
        }
        xgnews_ivsc.setOnClickListener {
            if (issc) {
                // One aid parameter per author: "...&rid=<id>&aid=a&aid=b".
                var url = "api/v1/favlists?uid=$uid&rid=$id"
                author_id.forEach { url += "&aid=$it" }
                mPresenter.getCancelCollection(url)
            } else {
                mPresenter.getSaveCollection(jsonBody(hashMapOf("collect_author_id" to author_id, "resource_id" to id,
                        "resource_type" to type, "resource_title" to title, "user_id" to uid)))
            }
        }
        xgnews_ivfx.setOnClickListener {
            ActionShareDialog(this).create()
                    .addItem("微信好友", View.OnClickListener { ShareUtils.share(App.wxApi, this, 0, title, abstracts, link, null) })
                    .addItem("朋友圈", View.OnClickListener { ShareUtils.share(App.wxApi, this, 1, title, abstracts, link, null) })
                    .show()
        }
    }
}
