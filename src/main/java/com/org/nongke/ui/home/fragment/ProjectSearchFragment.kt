/*
 * Project search results page under the key "project": rows come from the response bean's content,
 * sorting uses the article-title sort list, and tapping a result opens its detail screen.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.ProjectBean
import com.org.nongke.model.bean.ProjectContent
import com.org.nongke.presenter.home.ProjectSearchPresenter
import com.org.nongke.ui.home.activity.ProjectDeActivity
import com.org.nongke.ui.home.adapter.ProjectSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 项目
 */
class ProjectSearchFragment : BaseSearchFragment<ProjectBean, ProjectContent, ProjectSearchPresenter>("project", R.layout.search_project_item, R.id.tv_project_like, R.id.tv_project_more, R.id.tv_project_article) {
    override fun initInject() {
        // Injection has to come before attachView: it is what sets mPresenter, which the next line
        // calls.
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: ProjectBean) = bean.content

    override fun sorts(selected: Int) = SortOptionUtil.getArticleTitleSorts(selected)

    override fun newAdapter(list: MutableList<ProjectContent>) = ProjectSearchFgAdapter(rowLayout, list)

    override fun open(item: ProjectContent) {
        // The detail screen reads the project id under "id".
        startActivity(Intent(mContext, ProjectDeActivity::class.java).putExtra("id", item.id))
    }
}
