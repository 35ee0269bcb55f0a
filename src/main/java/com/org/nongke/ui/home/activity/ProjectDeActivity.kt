/*
 * Shows one project. The title can arrive early as the "q" extra and is shown before any reply.
 * The detail reply fills the header and rebuilds a multi-type list of institutions, persons in
 * charge and members. The details info reply is kept for the "more" button and adds result tabs.
 * The one-liners at the end bind this contract to SocialDetailActivity's shared handlers and to
 * the presenter.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.org.nongke.R
import com.org.nongke.contract.home.ProjectDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.ProjectContent
import com.org.nongke.model.bean.ProjectMulitBean
import com.org.nongke.presenter.home.ProjectDePresenter
import com.org.nongke.ui.home.adapter.ProjectMutilAdapter
import com.org.nongke.ui.home.fragment.BaseCgFragment
import kotlinx.android.synthetic.main.projectde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 项目详情: the project given by the "id" extra (its title may come as "q"), its institutions and
 * people, its results as tabs with all of them in ProjectCgActivity, comments; like, collect,
 * comment and share.
 */
class ProjectDeActivity : SocialDetailActivity<ProjectDePresenter>(), ProjectDeContract.View {

    override val layout: Int = R.layout.projectde_layout
    override val type = "project"
    /**
     * This is null until the details reply arrives. Until then, detail_tvmore does nothing.
     */
    var detailsInfo: DetailsInfoBean? = null
    /**
     * The same list object is handed to the adapter. The detail callback rebuilds it.
     */
    var infoList: MutableList<ProjectMulitBean> = mutableListOf()
    var projectMutilAdapter: ProjectMutilAdapter? = null

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // With no "q" extra, the title stays "" until the detail arrives.
        title = intent.getStringExtra("q") ?: ""
        tv_title.text = "项目详情"
        projectde_tvtitle.text = title
        projectde_rcvinfo.layoutManager = LinearLayoutManager(this)
        // The adapter is built before the requests, so the detail callback can use !!.
        projectMutilAdapter = ProjectMutilAdapter(infoList)
        projectde_rcvinfo.adapter = projectMutilAdapter
        stateLoading()
        mPresenter.getProjectDe(id, hashMapOf<String, Any>("uid" to uid))
        mPresenter.getDetailsInfo(type, id)
    }

    override fun showProjectDetail(content: ProjectContent?) {
        // A null reply leaves the early title and an empty list.
        content?.let { c ->
            keepItemState(c.title, c.abstracts, c.is_up_voted, c.is_collected, c.author_id)
            // The title view is set again here from the activity's own title property.
            projectde_tvtitle.text = title
            projectde_tvdate.text = "项目开始于：" + (c.start_date ?: "")
            projectde_tvjg.text = "承担机构：" + (c.undertaking_institution ?: "")
            projectde_tvzjg.text = "资助机构：" + (c.funding_institution ?: "")
            projectde_tvlook.text = "浏览 ${c.browse_count}次"
            projectde_tvcontent.text = abstracts
            // Institutions, persons in charge and members, each shown when the project has them.
            infoList.clear()
            // The JG row needs a first undertaking and carries the other undertakings with it. For
            // example, a project with a first undertaking and members but no authors gets two
            // rows, JG then CYR.
            if (c.first_undertaking != null) {
                infoList.add(ProjectMulitBean(ProjectMulitBean.JG, first_undertaking = c.first_undertaking, other_undertakings = c.other_undertakings))
            }
            if (!c.authors.isNullOrEmpty()) infoList.add(ProjectMulitBean(ProjectMulitBean.FZR, authors = c.authors))
            if (!c.members.isNullOrEmpty()) infoList.add(ProjectMulitBean(ProjectMulitBean.CYR, members = c.members))
            projectMutilAdapter!!.setNewData(infoList)
            showLink(c.link)
            setIcons()
            // Comments use the server id, or the id extra when the reply has none.
            setCommentsData(c.id ?: id)
        }
    }

    override fun showDetailsInfo(bean: DetailsInfoBean?) {
        // The bean is stored even when it is null.
        detailsInfo = bean
        // Only result groups with content become tabs.
        bean?.fruits?.filter { !it.content.isNullOrEmpty() }?.forEach { addTab(it.title, BaseCgFragment().newInstance(it)) }
    }

    override fun initlistener() {
        super.initlistener()
        detail_tvmore.setOnClickListener {
            detailsInfo?.let {
                // "xm" selects the project variant in ProjectCgActivity. The whole details bean
                // and the id go with it.
                startActivity(Intent(this, ProjectCgActivity::class.java).putExtra("type", "xm").putExtra("bean", it).putExtra("id", id))
            }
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
     * These request hooks connect the shared social actions to this presenter.
     */
    override fun requestComments(map: HashMap<String, Any>) = mPresenter.getCommentsList(map)
    override fun requestSaveComment(body: RequestBody) = mPresenter.getSaveComments(body)
    override fun requestVote(body: RequestBody) = mPresenter.getVoters(body)
    override fun requestSaveCollection(body: RequestBody) = mPresenter.getSaveCollection(body)
    override fun requestCancelCollection(url: String) = mPresenter.getCancelCollection(url)
}
