/*
 * Conference search results page: it hands the base search fragment the key "conference", the row
 * layout and three view ids, and fills in the hooks for reading rows, sort options, building the
 * adapter and opening a result.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.ConferenceBean
import com.org.nongke.model.bean.ConferenceContent
import com.org.nongke.presenter.home.ConferenceSearchPresenter
import com.org.nongke.ui.home.activity.ConferenceDeActivity
import com.org.nongke.ui.home.adapter.ConferenceSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 会议
 */
class ConferenceSearchFragment : BaseSearchFragment<ConferenceBean, ConferenceContent, ConferenceSearchPresenter>("conference", R.layout.search_conference_item, R.id.tv_conference_like, R.id.tv_conference_more, R.id.tv_conference_article) {
    override fun initInject() {
        // Injection must run first, because it sets mPresenter, which the next line attaches this
        // view to.
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: ConferenceBean) = bean.content

    override fun sorts(selected: Int) = SortOptionUtil.getConferenceSorts(selected)

    override fun newAdapter(list: MutableList<ConferenceContent>) = ConferenceSearchFgAdapter(rowLayout, list)

    override fun open(item: ConferenceContent) {
        startActivity(Intent(mContext, ConferenceDeActivity::class.java).putExtra("id", item.id))
    }
}
