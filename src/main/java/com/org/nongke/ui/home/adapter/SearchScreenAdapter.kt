/*
 * Binds each SearchScreenBean to a row holding the facet title and the chosen value, using the
 * same row ids as ScreenAdapter.
 */
package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.SearchScreenBean

/**
 * 检索筛选：facet title and the chosen value
 */
class SearchScreenAdapter(layoutResId: Int, data: MutableList<SearchScreenBean>?) :
    BaseQuickAdapter<SearchScreenBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchScreenBean?) {
        // A null or empty content shows 全部, meaning no value is chosen for that facet.
        helper!!.setText(R.id.screen_item_tvtitle, item?.title)
            .setText(R.id.screen_item_tvcontent, if (item?.content.isNullOrEmpty()) "全部" else item?.content)
    }
}
