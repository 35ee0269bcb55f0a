/*
 * Builds the standard detail screen on top of SocialDetailActivity. The base class reads the id
 * and uid and wires comments, tabs and the bar. This screen then requests the standard and its
 * result tabs. The standard reply stores the like, collect and author state, fills the header and
 * shows the original link. It also starts the comment and related-standard requests, which need
 * the loaded id and title. Presenter callbacks and request hooks are passed straight through to
 * the base class and the presenter.
 */
package com.org.nongke.ui.home.activity

import com.org.nongke.R
import com.org.nongke.contract.home.StandardDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.StandardContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.presenter.home.StandardDePresenter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import kotlinx.android.synthetic.main.standardde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 标准详情: the standard given by the "id" extra, its results as tabs, related standards (each
 * opens this screen again), comments; like, collect, comment and share.
 */
class StandardDeActivity : SocialDetailActivity<StandardDePresenter>(), StandardDeContract.View {

    override val layout: Int = R.layout.standardde_layout
    /**
     * Sent as resource_type in every comment, vote and collection body and used as the kind for
     * tab and related lookups.
     */
    override val type = "standard"

    override fun initInject() {
        // Injection supplies mPresenter, so attachView runs after it.
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        // Must run first: it sets id and uid and creates the page adapter that addTab uses.
        super.initEventAndData()
        tv_title.text = "标准详情"
        // Attached before requests go out, so related results always have an adapter.
        initRelatedList()
        stateLoading()
        mPresenter.getStandardDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
    }

    override fun showStandardDe(content: StandardContent?) {
        // A null standard leaves the screen unchanged and starts no comment or related requests.
        content?.let { c ->
            keepItemState(c.title, c.abstracts, c.is_up_voted, c.is_collected, c.author_id)
            standardde_tvtitle.text = title
            // Each null field is shown as an empty value after its label, e.g. "标准号：".
            standardde_tvnumber.text = "标准号：" + (c.standard_number ?: "")
            standardde_tvtype.text = "标准类型：" + (c.standard_type ?: "")
            standardde_tvpublisher.text = "发布单位：" + (c.publisher ?: "")
            standardde_tvdate.text = "发布日期：" + (c.article_date ?: "")
            standardde_tvlook.text = "浏览 ${c.browse_count}次"
            standardde_tvcontent.text = abstracts
            // Hides the link button when the standard has no link.
            showLink(c.link)
            setIcons()
            // Comments use the standard's own id, falling back to the extra id.
            setCommentsData(c.id ?: id)
            // Related standards are searched by this title.
            mPresenter.getXgNewList(type, id, hashMapOf<String, Any>("q" to title))
        }
    }

    override fun showDetailsInfo(bean: DetailsInfoBean?) {
        // Only results with non-empty content become tabs; if none do, addTab is never called.
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    override fun showXgNewsList(list: List<XgNewsBean>?) = onRelatedLoaded(list)

    override fun showCommentsList(bean: CommentsBean?) = onCommentsLoaded(bean)
    override fun showSaveComments(content: CommentsContent?) = onCommentSaved(content)
    /**
     * The reply string is ignored; onVoted toggles the like state.
     */
    override fun showVoters(s: String?) = onVoted()
    override fun showSaveCollection(result: JSONObject?) = onCollectionSaved()
    override fun showCancelCollection(result: JSONObject?) = onCollectionCancelled()

    override fun requestComments(map: HashMap<String, Any>) = mPresenter.getCommentsList(map)
    override fun requestSaveComment(body: RequestBody) = mPresenter.getSaveComments(body)
    override fun requestVote(body: RequestBody) = mPresenter.getVoters(body)
    override fun requestSaveCollection(body: RequestBody) = mPresenter.getSaveCollection(body)
    override fun requestCancelCollection(url: String) = mPresenter.getCancelCollection(url)
}
