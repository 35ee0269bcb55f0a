/*
 * Report search results page under the key "report", sorted with the report sort list and opening
 * ReportSearchDeActivity with the id of a tapped result.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.ReportBean
import com.org.nongke.model.bean.ReportContent
import com.org.nongke.presenter.home.ReportSearchPresenter
import com.org.nongke.ui.home.activity.ReportSearchDeActivity
import com.org.nongke.ui.home.adapter.ReportSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 报告
 */
class ReportSearchFragment : BaseSearchFragment<ReportBean, ReportContent, ReportSearchPresenter>("report", R.layout.search_report_item, R.id.tv_report_like, R.id.tv_report_more, R.id.tv_report_article) {
    companion object {
        /**
         * Mirrors BaseSearchFragment.flagKey as a constant on this class, so callers can reach it
         * as ReportSearchFragment.flagKey with the same value.
         */
        const val flagKey = BaseSearchFragment.flagKey
    }

    override fun initInject() {
        // Injection first, since it sets the mPresenter that attachView is called on.
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: ReportBean) = bean.content

    override fun sorts(selected: Int) = SortOptionUtil.getBgSorts(selected)

    override fun newAdapter(list: MutableList<ReportContent>) = ReportSearchFgAdapter(rowLayout, list)

    override fun open(item: ReportContent) {
        // The report id goes to the detail screen under "id".
        startActivity(Intent(mContext, ReportSearchDeActivity::class.java).putExtra("id", item.id))
    }
}
