package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.MonographDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.MonographContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.presenter.home.MonographDePresenter
import com.org.nongke.ui.home.adapter.ArticleDePageAdapter
import com.org.nongke.ui.home.adapter.JournalCommentAdapter
import com.org.nongke.ui.home.adapter.XgNewsAdapter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionEditDialog
import com.org.nongke.widgit.ActionShareDialog
import kotlinx.android.synthetic.main.monographde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 专著详情: the monograph given by the "id" extra, its results as tabs, related monographs (each
 * opens this screen again), comments; like, collect, comment and share.
 */
class MonographDeActivity : RootActivity<MonographDePresenter>(), MonographDeContract.View {

    override val layout: Int = R.layout.monographde_layout
    var id = ""
    var uid = ""
    val type = "monograph"
    var title = ""
    var abstracts = ""
    var isdz = false
    var issc = false
    var contnum = 0
    var page = 1
    var xgList: MutableList<XgNewsBean> = mutableListOf()
    var xgNewsAdapter: XgNewsAdapter? = null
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
        tv_title.text = "专著详情"
        ll_left.setOnClickListener { finish() }
        detail_xgrcv.layoutManager = LinearLayoutManager(this)
        xgNewsAdapter = XgNewsAdapter(R.layout.xgnews_layout, xgList)
        detail_xgrcv.adapter = xgNewsAdapter
        xgNewsAdapter!!.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, MonographDeActivity::class.java).putExtra("id", xgList[position].id))
        }
        detail_plrcv.layoutManager = LinearLayoutManager(this)
        journalCommentAdapter = JournalCommentAdapter(R.layout.report_comment_layout, pllist)
        detail_plrcv.adapter = journalCommentAdapter
        pageAdapter = ArticleDePageAdapter(supportFragmentManager, titles, fragments)
        detail_vp.adapter = pageAdapter
        detail_tab.tabMode = TabLayout.MODE_SCROLLABLE
        detail_tab.setupWithViewPager(detail_vp)
        initlistener()
        stateLoading()
        mPresenter.getMonographDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
    }

    override fun onSuccess(content: MonographContent?) {
        content?.let { c ->
            title = c.title ?: ""
            abstracts = c.abstracts ?: ""
            isdz = c.is_up_voted
            issc = c.is_collected
            author_id.clear()
            c.author_id?.let { author_id.addAll(it) }
            Glide.with(this).load(c.cover).placeholder(R.mipmap.icon_monograph).error(R.mipmap.icon_monograph).into(monographde_iv)
            monographde_tvtitle.text = title
            monographde_tvauthor.text = "作者：" + (c.author?.joinToString(" ") ?: "")
            monographde_tvcbs.text = "出版社：" + (c.institution?.joinToString(" ") ?: "")
            monographde_tvyear.text = "出版年：" + (c.date ?: "")
            monographde_tvisbn.text = "ISBN：" + (c.isbn ?: "")
            monographde_tvlook.text = "浏览 ${c.browse_count}次"
            monographde_tvcontent.text = abstracts
            setIcons()
            setCommentsData(c.id ?: id)
            // Related monographs are searched by this title.
            mPresenter.getXgNewList(type, id, hashMapOf<String, Any>("q" to title))
        }
    }

    override fun onSuccess1(bean: DetailsInfoBean?) {
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    override fun onSuccess(list: List<XgNewsBean>?) {
        list?.let {
            xgList.addAll(it)
            xgNewsAdapter!!.setNewData(xgList)
        }
    }

    fun addTab(name: String, fragment: Fragment) {
        titles.add(name)
        fragments.add(fragment)
        pageAdapter!!.notifyDataSetChanged()
        detail_lltabs.visibility = View.VISIBLE
    }

    override fun onSuccess3(bean: CommentsBean?) {
        bean?.let {
            contnum = it.totalElements
            detail_tvplnum.text = "${it.totalElements}条评论"
            pllist.addAll(it.content ?: emptyList())
            journalCommentAdapter!!.setNewData(pllist)
        }
    }

    override fun onSuccess6(content: CommentsContent?) {
        content?.let {
            contnum++
            detail_tvplnum.text = "${contnum}条评论"
            pllist.add(it)
            journalCommentAdapter!!.setNewData(pllist)
            ToastUtils.show("评论成功")
        }
    }

    override fun onSuccess5(s: String?) {
        // The reply carries no state: the icon flips from the state the request was sent for.
        isdz = !isdz
        ToastUtils.show(if (isdz) "点赞成功" else "取消点赞成功")
        setIcons()
    }

    override fun onSuccess4(result: JSONObject?) {
        issc = true
        ToastUtils.show("收藏成功")
        setIcons()
    }

    override fun onSuccess2(result: JSONObject?) {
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
                    .addItem("微信好友", View.OnClickListener { ShareUtils.share(App.wxApi, this, 0, title, abstracts, "", null) })
                    .addItem("朋友圈", View.OnClickListener { ShareUtils.share(App.wxApi, this, 1, title, abstracts, "", null) })
                    .show()
        }
    }
}
