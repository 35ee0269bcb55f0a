/*
 * Shows one monograph. On start it prepares the related list and requests the monograph and its
 * details info. The related-monograph search is chained behind the detail reply because it needs
 * the title. The details reply adds result tabs, and the one-liners at the end bind this contract
 * to SocialDetailActivity's shared handlers and to the presenter.
 */
package com.org.nongke.ui.home.activity

import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.contract.home.MonographDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.MonographContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.presenter.home.MonographDePresenter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import kotlinx.android.synthetic.main.monographde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 专著详情: the monograph given by the "id" extra, its results as tabs, related monographs (each
 * opens this screen again), comments; like, collect, comment and share.
 */
class MonographDeActivity : SocialDetailActivity<MonographDePresenter>(), MonographDeContract.View {

    override val layout: Int = R.layout.monographde_layout
    override val type = "monograph"

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title.text = "专著详情"
        // The related list is prepared before any request is sent.
        initRelatedList()
        stateLoading()
        // Only the monograph request carries the uid map.
        mPresenter.getMonographDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
    }

    override fun showMonographDe(content: MonographContent?) {
        // A null reply shows nothing and never triggers the related search.
        content?.let { c ->
            keepItemState(c.title, c.abstracts, c.is_up_voted, c.is_collected, c.author_id)
            // icon_monograph shows while the cover loads and when the load fails.
            Glide.with(this).load(c.cover).placeholder(R.mipmap.icon_monograph).error(R.mipmap.icon_monograph).into(monographde_iv)
            monographde_tvtitle.text = title
            // Authors and publishers are joined with spaces. A null list leaves just the label.
            monographde_tvauthor.text = "作者：" + (c.author?.joinToString(" ") ?: "")
            monographde_tvcbs.text = "出版社：" + (c.institution?.joinToString(" ") ?: "")
            monographde_tvyear.text = "出版年：" + (c.date ?: "")
            monographde_tvisbn.text = "ISBN：" + (c.isbn ?: "")
            monographde_tvlook.text = "浏览 ${c.browse_count}次"
            monographde_tvcontent.text = abstracts
            setIcons()
            // Comments use the server id, or the id extra when the reply has none.
            setCommentsData(c.id ?: id)
            // Related monographs are searched by this title.
            mPresenter.getXgNewList(type, id, hashMapOf<String, Any>("q" to title))
        }
    }

    override fun showDetailsInfo(bean: DetailsInfoBean?) {
        // Result groups with empty content are skipped. The others become tabs in the server's
        // order.
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    /**
     * The related monographs reply goes to the shared handler.
     */
    override fun showXgNewsList(list: List<XgNewsBean>?) = onRelatedLoaded(list)

    /**
     * These success callbacks ignore their payloads, except for comments and the saved comment.
     */
    override fun showCommentsList(bean: CommentsBean?) = onCommentsLoaded(bean)
    override fun showSaveComments(content: CommentsContent?) = onCommentSaved(content)
    override fun showVoters(s: String?) = onVoted()
    override fun showSaveCollection(result: JSONObject?) = onCollectionSaved()
    override fun showCancelCollection(result: JSONObject?) = onCollectionCancelled()

    /**
     * These request hooks connect the shared social actions to this presenter.
     */
    override fun requestComments(map: HashMap<String, Any>) = mPresenter.getCommentsList(map)
    override fun requestSaveComment(body: RequestBody) = mPresenter.getSaveComments(body)
    override fun requestVote(body: RequestBody) = mPresenter.getVoters(body)
    override fun requestSaveCollection(body: RequestBody) = mPresenter.getSaveCollection(body)
    override fun requestCancelCollection(url: String) = mPresenter.getCancelCollection(url)
}
