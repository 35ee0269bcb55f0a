/*
 * Standard search results page under the key "standard", built on the base search fragment like
 * its siblings.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.StandardBean
import com.org.nongke.model.bean.StandardContent
import com.org.nongke.presenter.home.StandardSearchPresenter
import com.org.nongke.ui.home.activity.StandardDeActivity
import com.org.nongke.ui.home.adapter.StandardSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 标准
 */
class StandardSearchFragment : BaseSearchFragment<StandardBean, StandardContent, StandardSearchPresenter>("standard", R.layout.search_standard_item, R.id.tv_standard_like, R.id.tv_standard_more, R.id.tv_standard_article) {
    override fun initInject() {
        // Injection must come first: it sets mPresenter, which the next line attaches this view
        // to.
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: StandardBean) = bean.content

    /**
     * Standards share the article-date sort list with the patent search page.
     */
    override fun sorts(selected: Int) = SortOptionUtil.getArticleDateSorts(selected)

    override fun newAdapter(list: MutableList<StandardContent>) = StandardSearchFgAdapter(rowLayout, list)

    override fun open(item: StandardContent) {
        // The detail screen gets the standard id under "id".
        startActivity(Intent(mContext, StandardDeActivity::class.java).putExtra("id", item.id))
    }
}
