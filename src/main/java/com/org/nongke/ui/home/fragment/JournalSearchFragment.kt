/*
 * Journal search results page: the base fragment gets the key "journal" and the plain tv_like,
 * tv_more and tv_original_article ids, and this class supplies rows, sorts, the adapter and the
 * opening hook.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.JournalBean
import com.org.nongke.model.bean.JournalContent
import com.org.nongke.presenter.home.JournalSearchPresenter
import com.org.nongke.ui.home.activity.JournalDeActivity
import com.org.nongke.ui.home.adapter.JournalSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 期刊
 */
class JournalSearchFragment : BaseSearchFragment<JournalBean, JournalContent, JournalSearchPresenter>("journal", R.layout.search_journal_item, R.id.tv_like, R.id.tv_more, R.id.tv_original_article) {
    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: JournalBean) = bean.content

    /**
     * Journals are sorted with the source sort list, built for the chosen index.
     */
    override fun sorts(selected: Int) = SortOptionUtil.getSourceSorts(selected)

    override fun newAdapter(list: MutableList<JournalContent>) = JournalSearchFgAdapter(rowLayout, list)

    override fun open(item: JournalContent) {
        // The detail screen reads the journal id under "id".
        startActivity(Intent(mContext, JournalDeActivity::class.java).putExtra("id", item.id))
    }
}
