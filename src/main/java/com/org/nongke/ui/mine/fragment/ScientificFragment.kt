/*
 * Lists research projects through the base paging. request sends each page body to the presenter,
 * getKycgProjectListSuccess hands the content to showPage, and a tap opens ProjectDeActivity for
 * that row.
 */
package com.org.nongke.ui.mine.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.contract.mine.ScientificContract
import com.org.nongke.model.bean.ProjectBean
import com.org.nongke.model.bean.ProjectContent
import com.org.nongke.presenter.mine.ScientificPresenter
import com.org.nongke.ui.home.activity.ProjectDeActivity
import com.org.nongke.ui.home.adapter.ProjectSearchFgAdapter
import okhttp3.RequestBody

/**
 * 科研活动: the research projects of a scholar or institution.
 */
class ScientificFragment : KycgListFragment<ScientificPresenter, ProjectContent>(), ScientificContract.View {

    /**
     * Unlike the other result lists here, rows are ProjectContent and use their own item layout.
     */
    override val adapter by lazy { ProjectSearchFgAdapter(R.layout.search_project_item, items) }

    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun request(id: String, body: RequestBody) = mPresenter.getKycgProjectList(id, body)

    override fun detailOf(item: ProjectContent) = Intent(mContext, ProjectDeActivity::class.java).putExtra("id", item.id)

    /**
     * Null content adds nothing; on page 1 the list is still cleared.
     */
    override fun getKycgProjectListSuccess(t: ProjectBean?) = showPage(t?.content)
}
