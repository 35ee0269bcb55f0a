/*
 * Patent search results page under the key "patent"; it supplies rows, the article-date sort list,
 * the adapter and the opening hook to the base search fragment.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.PatentBean
import com.org.nongke.model.bean.PatentContent
import com.org.nongke.presenter.home.PatentSearchPresenter
import com.org.nongke.ui.home.activity.PatentDeActivity
import com.org.nongke.ui.home.adapter.PatentSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 专利
 */
class PatentSearchFragment : BaseSearchFragment<PatentBean, PatentContent, PatentSearchPresenter>("patent", R.layout.search_patent_item, R.id.tv_patent_like, R.id.tv_patent_more, R.id.tv_patent_article) {
    companion object {
        /**
         * Re-exports the base class's flagKey as a compile-time constant, so callers can write
         * PatentSearchFragment.flagKey and get the same value.
         */
        const val flagKey = BaseSearchFragment.flagKey
    }

    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: PatentBean) = bean.content

    override fun sorts(selected: Int) = SortOptionUtil.getArticleDateSorts(selected)

    override fun newAdapter(list: MutableList<PatentContent>) = PatentSearchFgAdapter(rowLayout, list)

    override fun open(item: PatentContent) {
        // The detail screen gets the patent id under "id".
        startActivity(Intent(mContext, PatentDeActivity::class.java).putExtra("id", item.id))
    }
}
