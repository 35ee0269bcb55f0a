/*
 * News search results page under the key "news", with results sorted by publish time and each
 * result opened in its detail screen.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.ResourcesNewsBean
import com.org.nongke.model.bean.NewsContent
import com.org.nongke.presenter.home.NewsSearchPresenter
import com.org.nongke.ui.home.activity.NewsDeActivity
import com.org.nongke.ui.home.adapter.NewsSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 资讯
 */
class NewsSearchFragment : BaseSearchFragment<ResourcesNewsBean, NewsContent, NewsSearchPresenter>("news", R.layout.search_news_item, R.id.tv_news_like, R.id.tv_news_more, R.id.tv_news_article) {
    /**
     * Injection comes before attachView because it is what sets mPresenter.
     */
    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: ResourcesNewsBean) = bean.content

    override fun sorts(selected: Int) = SortOptionUtil.getPublishTimeSorts(selected)

    override fun newAdapter(list: MutableList<NewsContent>) = NewsSearchFgAdapter(rowLayout, list)

    override fun open(item: NewsContent) {
        // Unlike the other search pages, the title goes along with the id as a second extra.
        startActivity(Intent(mContext, NewsDeActivity::class.java).putExtra("id", item.id).putExtra("title", item.title))
    }
}
