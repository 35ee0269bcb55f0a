/*
 * Shows one patent. Three requests go out on start: the patent, its relations and its details
 * info. The patent reply fills the header and is kept in patent for the "more" screen. The
 * relations and details replies each add tabs as they arrive, so the tab order can differ between
 * runs. The one-liners at the end bind this contract's names to SocialDetailActivity's shared
 * handlers.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.contract.home.PatentDeContract
import com.org.nongke.model.bean.ArticleDeRelationBean
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.PatentContent
import com.org.nongke.presenter.home.PatentDePresenter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import com.org.nongke.ui.home.fragment.BaseRelationFragment
import kotlinx.android.synthetic.main.patentde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 专利详情: the patent given by the "id" extra, its related items and results as tabs, the
 * transfer and family details (PatentMoreDeActivity), comments; like, collect, comment and share.
 */
class PatentDeActivity : SocialDetailActivity<PatentDePresenter>(), PatentDeContract.View {

    override val layout: Int = R.layout.patentde_layout
    override val type = "patent"
    /**
     * This is null until the detail arrives, so the "more" button does nothing before then.
     */
    var patent: PatentContent? = null

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title.text = "专利详情"
        stateLoading()
        // The uid map goes with the patent and relations requests. The details request uses only
        // type and id.
        mPresenter.getPatentDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getRelationsList(type, id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
    }

    override fun showPatentDetail(content: PatentContent?) {
        content?.let { c ->
            patent = c
            keepItemState(c.title, c.abstracts, c.is_up_voted, c.is_collected, c.author_id)
            patentde_tvtitle.text = title
            // Applicants and inventors are joined with spaces. A null list leaves just the label.
            patentde_tvapplicant.text = "申请(专利权)人：" + (c.applicant?.joinToString(" ") ?: "")
            patentde_tvinventor.text = "发明人：" + (c.inventor?.joinToString(" ") ?: "")
            patentde_tvdate.text = "公开日：" + (c.issue_date ?: "")
            patentde_tvlook.text = "浏览 ${c.browse_count}次"
            patentde_tvcontent.text = abstracts
            showLink(c.link)
            setIcons()
            // Comments use the server id, or the id extra when the reply has none.
            setCommentsData(c.id ?: id)
        }
    }

    override fun showRelationsList(list: List<ArticleDeRelationBean>?) {
        // A relation group with an empty list gets no tab.
        list?.filter { !it.list.isNullOrEmpty() }?.forEach { addTab(it.title, BaseRelationFragment().newInstance(it)) }
    }

    override fun showDetailsInfo(bean: DetailsInfoBean?) {
        // Only results whose content is not empty become tabs.
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    override fun initlistener() {
        super.initlistener()
        patentde_tvmore.setOnClickListener {
            // The whole patent bean is passed to PatentMoreDeActivity.
            patent?.let { startActivity(Intent(this, PatentMoreDeActivity::class.java).putExtra("bean", it)) }
        }
    }

    /**
     * These success callbacks ignore their payloads, except for comments and the saved comment.
     */
    override fun showComments(bean: CommentsBean?) = onCommentsLoaded(bean)
    override fun showSaveComment(content: CommentsContent?) = onCommentSaved(content)
    override fun showVoters(s: String?) = onVoted()
    override fun showSaveCollection(result: JSONObject?) = onCollectionSaved()
    override fun showCancelCollection(result: JSONObject?) = onCollectionCancelled()

    /**
     * These request hooks let the shared social actions call this presenter.
     */
    override fun requestComments(map: HashMap<String, Any>) = mPresenter.getCommentsList(map)
    override fun requestSaveComment(body: RequestBody) = mPresenter.getSaveComments(body)
    override fun requestVote(body: RequestBody) = mPresenter.getVoters(body)
    override fun requestSaveCollection(body: RequestBody) = mPresenter.getSaveCollection(body)
    override fun requestCancelCollection(url: String) = mPresenter.getCancelCollection(url)
}
