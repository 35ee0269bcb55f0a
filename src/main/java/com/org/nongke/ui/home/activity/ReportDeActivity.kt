/*
 * Shows one research report through an API addressed by entityId and entityType rather than
 * resource ids. On start it requests the report and the current page of comments at the same time.
 * The report reply sets the header and the liked and collected flags, and rebuilds four optional
 * relation sections. Likes and collections use separate save and cancel calls chosen by the
 * current flag, and each success callback sets the flag and redraws through setIcons. A new
 * comment goes as multipart text and makes the comments reload from page 1.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.ReportDeContract
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.ReportCommentBean
import com.org.nongke.model.bean.ReportDeBean
import com.org.nongke.model.bean.ReportMulitBean
import com.org.nongke.presenter.home.ReportDePresenter
import com.org.nongke.ui.home.adapter.JournalCommentAdapter
import com.org.nongke.ui.home.adapter.ReportRelateMutilAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionEditDialog
import com.org.nongke.widgit.ActionShareDialog
import kotlinx.android.synthetic.main.reportde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 研究报告详情: the library report given by the "id" extra, the people, institutions, areas and
 * years it covers, and its comments; like, collect, comment and share go by entity id and type.
 */
class ReportDeActivity : RootActivity<ReportDePresenter>(), ReportDeContract.View {

    override val layout: Int = R.layout.reportde_layout
    var id = ""
    var uid = ""
    /**
     * The capitalised value is sent as entityType in the multipart comment and in entity().
     */
    val entityType = "Report"
    var title = ""
    /**
     * When this is empty the link row is hidden. It is also the URL passed to the web view and to
     * sharing.
     */
    var link = ""
    var abstracts = ""
    var isdz = false
    var issc = false
    /**
     * This is the page sent to the comment request. It is reset to 1 after a comment is posted.
     */
    var page = 1
    /**
     * This is shared with the comment adapter. Replies are appended to it.
     */
    var pllist: MutableList<CommentsContent> = mutableListOf()
    /**
     * The same list object is handed to the relations adapter, and the report callback rebuilds
     * it.
     */
    var relateList: MutableList<ReportMulitBean> = mutableListOf()
    var journalCommentAdapter: JournalCommentAdapter? = null
    var reportRelateMutilAdapter: ReportRelateMutilAdapter? = null
    var dialog: ActionEditDialog? = null

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // A null preference instance turns uid into the text "null" through Kotlin's nullable
        // toString.
        uid = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
        id = intent.getStringExtra("id") ?: ""
        tv_title.text = "研究报告详情"
        ll_left.setOnClickListener { finish() }
        reportde_rcvrelate.layoutManager = LinearLayoutManager(this)
        reportRelateMutilAdapter = ReportRelateMutilAdapter(relateList)
        reportde_rcvrelate.adapter = reportRelateMutilAdapter
        detail_plrcv.layoutManager = LinearLayoutManager(this)
        journalCommentAdapter = JournalCommentAdapter(R.layout.report_comment_layout, pllist)
        detail_plrcv.adapter = journalCommentAdapter
        initlistener()
        stateLoading()
        // The report request is keyed by id and userId in a map.
        mPresenter.getReportDe(hashMapOf<String, Any>("id" to id, "userId" to uid))
        // Comments load in parallel with the report, not after it.
        setCommentsData()
    }

    override fun getReportDetailSuccess(bean: ReportDeBean?) {
        // A null reply keeps the flags false and leaves the relation list empty.
        bean?.let { b ->
            title = b.title ?: ""
            link = b.link ?: ""
            abstracts = b.abstracts ?: ""
            isdz = b.isThumbsUp
            issc = b.isCollect
            reportde_tvtitle.text = title
            reportde_tvsource.text = "来源：" + (b.report_source ?: "")
            reportde_tvdate.text = "发布日期：" + (b.article_date ?: "")
            reportde_tvlook.text = "浏览 ${b.browse_count}次"
            reportde_tvcontent.text = abstracts
            // A report without a link hides the link row.
            detail_tvlink.visibility = if (link.isEmpty()) View.GONE else View.VISIBLE
            // One section per kind of relation that has entries.
            relateList.clear()
            // For example, a report with person and time buckets but no institutions or areas gets
            // two sections, PERSON then TIME.
            if (!b.person_buckets.isNullOrEmpty()) relateList.add(ReportMulitBean(ReportMulitBean.PERSON, pePersonList = b.person_buckets))
            if (!b.institution_buckets.isNullOrEmpty()) relateList.add(ReportMulitBean(ReportMulitBean.INS, peInsList = b.institution_buckets))
            if (!b.area_buckets.isNullOrEmpty()) relateList.add(ReportMulitBean(ReportMulitBean.AREA, peAreaList = b.area_buckets))
            if (!b.time_buckets.isNullOrEmpty()) relateList.add(ReportMulitBean(ReportMulitBean.TIME, peTimeList = b.time_buckets))
            reportRelateMutilAdapter!!.setNewData(relateList)
            setIcons()
        }
    }

    override fun getReportCommentsSuccess(bean: ReportCommentBean?) {
        bean?.let {
            // The count shown is the server's totalElements, not the number of loaded comments.
            detail_tvplnum.text = "${it.totalElements}条评论"
            // The loaded page is appended, and a null content list adds nothing.
            pllist.addAll(it.content ?: emptyList())
            journalCommentAdapter!!.setNewData(pllist)
        }
    }

    override fun saveCommentSuccess(result: JSONObject?) {
        ToastUtils.show("评论成功")
        // The reply is not the comment itself, so the first page is read again.
        pllist.clear()
        page = 1
        setCommentsData()
    }

    /**
     * Liking is set explicitly here rather than flipped, because saving and cancelling have
     * separate replies.
     */
    override fun saveThumbsUpSuccess() {
        isdz = true
        ToastUtils.show("点赞成功")
        setIcons()
    }

    override fun cancelThumbsUpSuccess() {
        isdz = false
        ToastUtils.show("取消点赞成功")
        setIcons()
    }

    /**
     * Each collection reply sets issc and redraws the icon.
     */
    override fun saveCollectionSuccess(result: JSONObject?) {
        issc = true
        ToastUtils.show("收藏成功")
        setIcons()
    }

    override fun cancelCollectionSuccess(result: JSONObject?) {
        issc = false
        ToastUtils.show("取消收藏成功")
        setIcons()
    }

    /**
     * This turns the two flags into the like and collect icons.
     */
    fun setIcons() {
        xgnews_ivdz.setImageResource(if (isdz) R.mipmap.icon_details_dzyes else R.mipmap.icon_details_dzno)
        xgnews_ivsc.setImageResource(if (issc) R.mipmap.icon_details_scyes else R.mipmap.icon_details_scno)
    }

    fun setCommentsData() {
        // This requests the current page of comments for this entity and user.
        mPresenter.getReportComment(hashMapOf<String, Any>("entityId" to id, "page" to page, "userId" to uid))
    }

    /**
     * This builds the same four-field map for liking, unliking, collecting and uncollecting. The
     * title is "" if the report has not loaded yet.
     */
    fun entity(): HashMap<String, Any> = hashMapOf("entityId" to id, "entityType" to entityType, "title" to title, "userId" to uid)

    fun initlistener() {
        detail_tvlink.setOnClickListener {
            // The link row is visible only when link is not empty.
            startActivity(Intent(this, WebViewActivity::class.java).putExtra(Constants.INTENT_URL, link).putExtra("title", title))
        }
        xgnews_etpl.setOnClickListener {
            dialog = ActionEditDialog(this, object : ActionEditDialog.OnSendListener {
                override fun onSend(msg: String) {
                    // Empty messages are dropped; the comment goes as multipart text parts.
                    if ("" != msg) {
                        val parts = HashMap<String, RequestBody>()
                        // Each field is its own text part of App.BODY's media type.
                        parts["entityId"] = RequestBody.create(App.BODY, id)
                        parts["entityType"] = RequestBody.create(App.BODY, entityType)
                        parts["content"] = RequestBody.create(App.BODY, msg)
                        parts["userId"] = RequestBody.create(App.BODY, uid)
                        mPresenter.getSaveComment(parts)
                    }
                }
            }).create()
            dialog!!.show()
        }
        // The scroll is posted so that it runs after layout, when the comment block's top is
        // known.
        xgnews_ivpl.setOnClickListener { view_main.post { view_main.scrollTo(0, detail_llcomment.top) } }
        xgnews_ivdz.setOnClickListener {
            // The current flag picks cancel or save. The matching callback then sets isdz.
            if (isdz) mPresenter.cancelThumbsUp(entity()) else mPresenter.saveThumbsUp(entity())
        }
        xgnews_ivsc.setOnClickListener {
            // Collection follows the same pattern with issc, using the same entity map.
            if (issc) mPresenter.getCancelCollection(entity()) else mPresenter.getSaveCollection(entity())
        }
        xgnews_ivfx.setOnClickListener {
            // Both share items pass the report link. 微信好友 sends 0 and 朋友圈 sends 1.
            ActionShareDialog(this).create()
                    .addItem("微信好友", View.OnClickListener { ShareUtils.share(App.wxApi, this, 0, title, abstracts, link, null) })
                    .addItem("朋友圈", View.OnClickListener { ShareUtils.share(App.wxApi, this, 1, title, abstracts, link, null) })
                    .show()
        }
    }
}
