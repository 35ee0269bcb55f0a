/*
 * Shows one conference. Two requests go out on start: the conference detail, which fills the
 * header, cover, keywords and link, and the details info. The details info is kept in detailsInfo
 * for the "more" button and turns its non-empty results into tabs. The last ten one-liners bind
 * this contract's success callbacks and requests to SocialDetailActivity's shared handlers.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.contract.home.ConferenceDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.ConferenceContent
import com.org.nongke.presenter.home.ConferenceDePresenter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import kotlinx.android.synthetic.main.conferencede_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 会议详情: the conference given by the "id" extra, its related results as tabs with all of them in
 * ProjectCgActivity, comments; like, collect, comment and share.
 */
class ConferenceDeActivity : SocialDetailActivity<ConferenceDePresenter>(), ConferenceDeContract.View {

    override val layout: Int = R.layout.conferencede_layout
    override val type = "conference"
    /**
     * This stays null until the details reply arrives. Until then, a tap on detail_tvmore does
     * nothing.
     */
    var detailsInfo: DetailsInfoBean? = null

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title.text = "会议详情"
        stateLoading()
        // The uid map goes only with the conference request. The details request is keyed by type
        // and id.
        mPresenter.getConferenceDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
    }

    override fun getConferenceDetailSuccess(content: ConferenceContent?) {
        content?.let { c ->
            keepItemState(c.title, c.abstracts, c.is_up_voted, c.is_collected, c.author_id)
            // The cover falls back to icon_smll_hz while loading and when the load fails.
            Glide.with(this).load(c.cover).placeholder(R.mipmap.icon_smll_hz).error(R.mipmap.icon_smll_hz).into(conferencede_iv)
            conferencede_tvtitle.text = title
            conferencede_tvdate.text = "举办时间：" + (c.start_date ?: "")
            // Sponsors are joined with a full-width comma. A null list leaves just "主办：".
            conferencede_tvzbf.text = "主办：" + (c.sponsor?.joinToString("，") ?: "")
            // Labels are set only when there is at least one keyword.
            if (!c.keyword.isNullOrEmpty()) conferencede_lab.setLabels(c.keyword)
            conferencede_tvlook.text = "浏览 ${c.browse_count}次"
            conferencede_tvcontent.text = abstracts
            showLink(c.link)
            setIcons()
            // Comments use the server id, or the id extra when the reply has none.
            setCommentsData(c.id ?: id)
        }
    }

    override fun getDetailsInfoSuccess(bean: DetailsInfoBean?) {
        // The bean is stored even when it is null, which keeps the "more" button inert.
        detailsInfo = bean
        // Only result groups with content become tabs, in the server's order.
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    override fun initlistener() {
        super.initlistener()
        detail_tvmore.setOnClickListener {
            detailsInfo?.let {
                // "hy" tells ProjectCgActivity which kind of source it shows. The whole details
                // bean and the id travel with it.
                startActivity(Intent(this, ProjectCgActivity::class.java).putExtra("type", "hy").putExtra("bean", it).putExtra("id", id))
            }
        }
    }

    /**
     * These success callbacks ignore their payloads, except for comments and the saved comment.
     */
    override fun getCommentsListSuccess(bean: CommentsBean?) = onCommentsLoaded(bean)
    override fun getSaveCommentsSuccess(content: CommentsContent?) = onCommentSaved(content)
    override fun getVotersSuccess(s: String?) = onVoted()
    override fun getSaveCollectionSuccess(result: JSONObject?) = onCollectionSaved()
    override fun getCancelCollectionSuccess(result: JSONObject?) = onCollectionCancelled()

    /**
     * These request hooks let the shared social actions call this presenter.
     */
    override fun requestComments(map: HashMap<String, Any>) = mPresenter.getCommentsList(map)
    override fun requestSaveComment(body: RequestBody) = mPresenter.getSaveComments(body)
    override fun requestVote(body: RequestBody) = mPresenter.getVoters(body)
    override fun requestSaveCollection(body: RequestBody) = mPresenter.getSaveCollection(body)
    override fun requestCancelCollection(url: String) = mPresenter.getCancelCollection(url)
}
