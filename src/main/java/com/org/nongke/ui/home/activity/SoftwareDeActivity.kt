package com.org.nongke.ui.home.activity

import android.support.v7.widget.LinearLayoutManager
import com.org.nongke.R
import com.org.nongke.contract.home.SoftwareDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.SoftWareMulitBean
import com.org.nongke.model.bean.SoftwareContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.presenter.home.SoftwareDetailPresenter
import com.org.nongke.ui.home.adapter.SoftwareMutilAdapter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import kotlinx.android.synthetic.main.softwarede_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 软件著作权详情: the software copyright given by the "id" extra, its copyright holders and authors,
 * its results as tabs, related copyrights (each opens this screen again), comments; like, collect,
 * comment and share.
 */
class SoftwareDeActivity : SocialDetailActivity<SoftwareDetailPresenter>(), SoftwareDeContract.View {

    override val layout: Int = R.layout.softwarede_layout
    /**
     * Sent as resource_type in comment, vote and collection bodies and used as the kind for tabs
     * and related lookups.
     */
    override val type = "software"
    /**
     * Shared with softwareMutilAdapter; rebuilt from scratch on each detail reply.
     */
    var infoList: MutableList<SoftWareMulitBean> = mutableListOf()
    var softwareMutilAdapter: SoftwareMutilAdapter? = null

    override fun initInject() {
        // Injection supplies mPresenter, so attachView runs after it.
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        // Must run first: it sets id and uid and builds the page adapter that addTab relies on.
        super.initEventAndData()
        tv_title.text = "软件著作权详情"
        // The holder/author list and the related list are set up before any reply, so their
        // adapters exist when data arrives.
        softwarede_rcvinfo.layoutManager = LinearLayoutManager(this)
        softwareMutilAdapter = SoftwareMutilAdapter(infoList)
        softwarede_rcvinfo.adapter = softwareMutilAdapter
        initRelatedList()
        stateLoading()
        mPresenter.loadSoftwareDetail(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.loadDetailsInfo(type, id)
    }

    override fun showSoftwareDetail(content: SoftwareContent?) {
        // A null detail changes nothing and triggers no further requests.
        content?.let { c ->
            keepItemState(c.title, c.abstracts, c.is_up_voted, c.is_collected, c.author_id)
            softwarede_tvtitle.text = title
            softwarede_tvdate.text = "发证时间：" + (c.date ?: "")
            softwarede_tvpublish.text = "首次发表时间：" + (c.publish_date ?: "")
            softwarede_tvlook.text = "浏览 ${c.browse_count}次"
            softwarede_tvcontent.text = abstracts
            // The copyright holders (the first one as a card) and the authors.
            infoList.clear()
            // A holder row is added only for a non-empty holder list and an author row only for a
            // non-empty author list; with holders but no authors the list has one row.
            if (!c.copyrighters.isNullOrEmpty()) infoList.add(SoftWareMulitBean(SoftWareMulitBean.ZCR, copyrighters = c.copyrighters))
            if (!c.author.isNullOrEmpty()) infoList.add(SoftWareMulitBean(SoftWareMulitBean.CSR, authors = c.author))
            // Cleared and refilled, so a repeated reply never duplicates rows.
            softwareMutilAdapter!!.setNewData(infoList)
            setIcons()
            setCommentsData(c.id ?: id)
            // Related copyrights are searched by this title.
            mPresenter.loadXgNewsList(type, id, hashMapOf<String, Any>("q" to title))
        }
    }

    override fun showDetailsInfo(bean: DetailsInfoBean?) {
        // Only results with non-empty content become tabs; with none, addTab never runs.
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    override fun showXgNewsList(list: List<XgNewsBean>?) = onRelatedLoaded(list)

    override fun showCommentsList(bean: CommentsBean?) = onCommentsLoaded(bean)
    override fun showSaveComment(content: CommentsContent?) = onCommentSaved(content)
    /**
     * The reply string is ignored; onVoted flips the like state from the value the request was
     * sent with.
     */
    override fun showVoteResult(s: String?) = onVoted()
    override fun showSaveCollection(result: JSONObject?) = onCollectionSaved()
    override fun showCancelCollection(result: JSONObject?) = onCollectionCancelled()

    override fun requestComments(map: HashMap<String, Any>) = mPresenter.loadCommentsList(map)
    override fun requestSaveComment(body: RequestBody) = mPresenter.saveComment(body)
    override fun requestVote(body: RequestBody) = mPresenter.voteSoftware(body)
    override fun requestSaveCollection(body: RequestBody) = mPresenter.saveCollection(body)
    override fun requestCancelCollection(url: String) = mPresenter.cancelCollection(url)
}
