/*
 * Builds the report detail screen on top of SocialDetailActivity. Once the base class has read the
 * id and uid and wired the shared views, it issues two requests: the report itself and its result
 * tabs. The report reply stores the like, collect and author state and fills the header. Only
 * after that reply does it ask for comments and related reports, because these need the report's
 * id and title. Each presenter callback is forwarded to the matching base-class handler, and each
 * request hook goes to this contract's presenter method.
 */
package com.org.nongke.ui.home.activity

import com.org.nongke.R
import com.org.nongke.contract.home.ReportSearchDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.ReportContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.presenter.home.ReportSearchDePresenter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import kotlinx.android.synthetic.main.reportsearchde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 报告详情: the report given by the "id" extra, its results as tabs, related reports (each opens
 * this screen again), comments; like, collect, comment and share.
 */
class ReportSearchDeActivity : SocialDetailActivity<ReportSearchDePresenter>(), ReportSearchDeContract.View {

    override val layout: Int = R.layout.reportsearchde_layout
    /**
     * Sent as resource_type in comment, vote and collection bodies and as the kind for tabs and
     * related lookups.
     */
    override val type = "report"

    override fun initInject() {
        // Injection supplies mPresenter, so attachView can only run after it.
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        // Must run first: it sets id and uid used below and creates the page adapter that addTab
        // needs.
        super.initEventAndData()
        tv_title.text = "报告详情"
        // Attached before any reply arrives, so onRelatedLoaded always has its adapter in place.
        initRelatedList()
        stateLoading()
        mPresenter.getReportDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
    }

    override fun getReportDetailSuccess(content: ReportContent?) {
        // A null report changes nothing and requests neither comments nor related reports.
        content?.let { c ->
            keepItemState(c.title, c.abstracts, c.is_up_voted, c.is_collected, c.author_id)
            reportsearchde_tvtitle.text = title
            reportsearchde_tvsource.text = "来源：" + (c.report_source ?: "")
            // Institution titles joined by spaces, a null title counting as empty: titles "A" and
            // null give "发布机构：A ".
            reportsearchde_tvjg.text = "发布机构：" + (c.publisher_institution?.joinToString(" ") { it.title ?: "" } ?: "")
            reportsearchde_tvdate.text = "发布日期：" + (c.article_date ?: "")
            reportsearchde_tvlook.text = "浏览 ${c.browse_count}次"
            reportsearchde_tvcontent.text = abstracts
            showLink(c.link)
            setIcons()
            // Comments are keyed by the report's own id, falling back to the extra id when it is
            // null.
            setCommentsData(c.id ?: id)
            // Related reports are searched by this title.
            mPresenter.getXgNewList(type, id, hashMapOf<String, Any>("q" to title))
        }
    }

    override fun getDetailsInfoSuccess(bean: DetailsInfoBean?) {
        // Only results with non-empty content become tabs; if none qualify, addTab is never
        // called.
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    override fun getXgNewsListSuccess(list: List<XgNewsBean>?) = onRelatedLoaded(list)

    override fun getCommentsSuccess(bean: CommentsBean?) = onCommentsLoaded(bean)
    override fun saveCommentsSuccess(content: CommentsContent?) = onCommentSaved(content)
    /**
     * The reply string is ignored; onVoted flips the like state itself.
     */
    override fun getVotersSuccess(s: String?) = onVoted()
    override fun saveCollectionSuccess(result: JSONObject?) = onCollectionSaved()
    override fun cancelCollectionSuccess(result: JSONObject?) = onCollectionCancelled()

    override fun requestComments(map: HashMap<String, Any>) = mPresenter.getCommentsList(map)
    override fun requestSaveComment(body: RequestBody) = mPresenter.getSaveComments(body)
    override fun requestVote(body: RequestBody) = mPresenter.getVoters(body)
    override fun requestSaveCollection(body: RequestBody) = mPresenter.getSaveCollection(body)
    override fun requestCancelCollection(url: String) = mPresenter.getCancelCollection(url)
}
