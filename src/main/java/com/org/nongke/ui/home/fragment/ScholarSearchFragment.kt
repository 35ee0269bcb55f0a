/*
 * Scholar search results page under the key "scholar"; unlike the other search pages, a tapped
 * result opens AcademicActivity from the mine package rather than a home detail screen.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.ScholarBean
import com.org.nongke.model.bean.ScholarContent
import com.org.nongke.presenter.home.ScholarSearchPresenter
import com.org.nongke.ui.mine.activity.AcademicActivity
import com.org.nongke.ui.home.adapter.ScholarSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 学者
 */
class ScholarSearchFragment : BaseSearchFragment<ScholarBean, ScholarContent, ScholarSearchPresenter>("scholar", R.layout.search_scholar_item, R.id.tv_scholar_like, R.id.tv_scholar_more, R.id.tv_scholar_article) {
    override fun initInject() {
        // Injection first, since it sets the mPresenter that attachView is called on.
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: ScholarBean) = bean.content

    /**
     * Scholars are sorted with the researcher sort list.
     */
    override fun sorts(selected: Int) = SortOptionUtil.getResearcherSorts(selected)

    override fun newAdapter(list: MutableList<ScholarContent>) = ScholarSearchFgAdapter(rowLayout, list)

    override fun open(item: ScholarContent) {
        // AcademicActivity reads the scholar id under "id".
        startActivity(Intent(mContext, AcademicActivity::class.java).putExtra("id", item.id))
    }
}
