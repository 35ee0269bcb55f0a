/*
 * Plugs articles into the shared search tab. It names the kind "article", the row layout and the
 * like, collect and link view ids, then supplies the row list, the sort options, the adapter and
 * the detail screen, while BaseSearchFragment runs the requests, paging, sorting and filtering.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.ResourcesArticleBean
import com.org.nongke.model.bean.ArticleContent
import com.org.nongke.presenter.home.AcademicSearchPresenter
import com.org.nongke.ui.home.activity.ArticleDeActivity
import com.org.nongke.ui.home.adapter.AcademicSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 论文
 */
class AcademicSearchFragment : BaseSearchFragment<ResourcesArticleBean, ArticleContent, AcademicSearchPresenter>("article", R.layout.search_article_item, R.id.tv_academic_like, R.id.tv_academic_more, R.id.tv_academic_article) {
    companion object {
        /**
         * Repeats the base key so callers can set it through this class.
         */
        const val flagKey = BaseSearchFragment.flagKey
    }

    override fun initInject() {
        fragmentComponent.inject(this)
        // Injection fills mPresenter, which must happen before attachView lets it report back to
        // this tab.
        mPresenter.attachView(this)
    }

    /**
     * Each page's rows come from the bean's content list.
     */
    override fun rows(bean: ResourcesArticleBean) = bean.content

    override fun sorts(selected: Int) = SortOptionUtil.getArticleSorts(selected)

    override fun newAdapter(list: MutableList<ArticleContent>) = AcademicSearchFgAdapter(rowLayout, list)

    /**
     * The detail screen gets only the row's id, under "id".
     */
    override fun open(item: ArticleContent) {
        startActivity(Intent(mContext, ArticleDeActivity::class.java).putExtra("id", item.id))
    }
}
