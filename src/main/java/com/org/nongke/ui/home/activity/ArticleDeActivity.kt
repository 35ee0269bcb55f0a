/*
 * Shows one article. On start it sends three independent requests (the article, its thesis details
 * and its relations), and each reply arrives on its own show callback in any order. In this file
 * only showArticleDe leaves the loading state. The details reply fills a multi-type list and adds
 * result tabs, and the relations reply adds more tabs. The one-line show and request members at
 * the end connect this screen's contract names to SocialDetailActivity's shared handlers and to
 * the presenter.
 */
package com.org.nongke.ui.home.activity

import android.support.v7.widget.LinearLayoutManager
import com.org.nongke.R
import com.org.nongke.contract.home.ArticleDeContract
import com.org.nongke.model.bean.ArticleContent
import com.org.nongke.model.bean.ArticleDeRelationBean
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.DetailsJgMulitBean
import com.org.nongke.presenter.home.ArticleDePresenter
import com.org.nongke.ui.home.adapter.DetailsInfoMutilAdapter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import com.org.nongke.ui.home.fragment.BaseRelationFragment
import kotlinx.android.synthetic.main.articlede_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 论文详情: the article given by the "id" extra, the tutors, students and institutions of a thesis,
 * related items and results as tabs, and the comments; like, collect, comment and share.
 */
class ArticleDeActivity : SocialDetailActivity<ArticleDePresenter>(), ArticleDeContract.View {

    override val layout: Int = R.layout.articlede_layout
    override val type = "article"
    /**
     * The same list object is handed to the adapter. Sections are only appended to it here.
     */
    var infoList: MutableList<DetailsJgMulitBean> = mutableListOf()
    var detailsInfoMutilAdapter: DetailsInfoMutilAdapter? = null

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title.text = "论文详情"
        // The adapter is built before any request is sent, so showDetailsInfo can dereference it
        // with !!.
        articlede_rcvinfo.layoutManager = LinearLayoutManager(this)
        detailsInfoMutilAdapter = DetailsInfoMutilAdapter(infoList)
        articlede_rcvinfo.adapter = detailsInfoMutilAdapter
        stateLoading()
        // Only the article and relations requests carry the uid map. The details request goes by
        // type and id alone.
        mPresenter.getArticleDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
        mPresenter.getRelationsList(type, id, hashMapOf<String, Any>("uid" to uid))
    }

    override fun showArticleDe(content: ArticleContent?) {
        // The article load does not clear the loading dialog itself.
        stateMain()
        // A null article leaves the header empty, but the loading state has already been cleared
        // above.
        content?.let { c ->
            keepItemState(c.title, c.abstracts, c.is_up_voted, c.is_collected, c.author_id)
            // title and abstracts are the activity's own properties here, not c's fields.
            articlede_tvtitle.text = title
            articlede_tvauthor.text = c.author?.joinToString("，")
            // Each part is empty when its field is null or empty. For example, source "作物学报", year
            // "2019", volume "45" and issue "3" give "《作物学报》,2019年,第45卷(第3期)". With only the year
            // set, the line is ",2019年" with a leading comma.
            val source = if (c.source.isNullOrEmpty()) "" else "《${c.source}》"
            val year = if (c.publish_year.isNullOrEmpty()) "" else ",${c.publish_year}年"
            val volume = if (c.volume.isNullOrEmpty()) "" else ",第${c.volume}卷"
            val issue = if (c.issue.isNullOrEmpty()) "" else "(第${c.issue}期)"
            articlede_tvsource.text = source + year + volume + issue
            articlede_tvlook.text = "浏览 ${c.browse_count}次"
            articlede_tvcontent.text = abstracts
            showLink(c.link)
            setIcons()
            // Comments are keyed by the server's id, falling back to the id extra when the reply
            // has none.
            setCommentsData(c.id ?: id)
        }
    }

    override fun showDetailsInfo(bean: DetailsInfoBean?) {
        // A null reply adds no sections and no tabs.
        bean ?: return
        // A thesis lists its tutors, students and institutions; each section shows when it has rows.
        if (!bean.tutors.isNullOrEmpty()) infoList.add(DetailsJgMulitBean(DetailsJgMulitBean.DS, tutorsList = bean.tutors))
        if (!bean.students.isNullOrEmpty()) infoList.add(DetailsJgMulitBean(DetailsJgMulitBean.XS, studentsList = bean.students))
        if (!bean.trainings.isNullOrEmpty()) infoList.add(DetailsJgMulitBean(DetailsJgMulitBean.JG, trainingsList = bean.trainings))
        if (!bean.schools.isNullOrEmpty()) infoList.add(DetailsJgMulitBean(DetailsJgMulitBean.XW, schoolsList = bean.schools))
        detailsInfoMutilAdapter!!.setNewData(infoList)
        // Results whose content is null or empty get no tab. Result tabs and relation tabs are
        // added as their replies arrive, so their relative order can vary.
        bean.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    override fun showRelationsList(list: List<ArticleDeRelationBean>?) {
        // A relation group with an empty list is skipped. Each remaining group becomes a tab
        // titled by the group.
        list?.filter { !it.list.isNullOrEmpty() }?.forEach { addTab(it.title, BaseRelationFragment().newInstance(it)) }
    }

    /**
     * These contract callbacks forward to the shared handlers and ignore their payloads, except
     * for the comments bean and the saved comment.
     */
    override fun showCommentsList(bean: CommentsBean?) = onCommentsLoaded(bean)
    override fun showSaveComments(content: CommentsContent?) = onCommentSaved(content)
    override fun showVoters(s: String?) = onVoted()
    override fun showSaveCollection(result: JSONObject?) = onCollectionSaved()
    override fun showCancelCollection(result: JSONObject?) = onCollectionCancelled()

    /**
     * These hooks let the shared like, collect and comment logic reach this screen's presenter.
     */
    override fun requestComments(map: HashMap<String, Any>) = mPresenter.getCommentsList(map)
    override fun requestSaveComment(body: RequestBody) = mPresenter.getSaveComments(body)
    override fun requestVote(body: RequestBody) = mPresenter.getVoters(body)
    override fun requestSaveCollection(body: RequestBody) = mPresenter.getSaveCollection(body)
    override fun requestCancelCollection(url: String) = mPresenter.getCancelCollection(url)
}
