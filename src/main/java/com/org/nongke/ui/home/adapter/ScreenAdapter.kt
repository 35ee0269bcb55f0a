/*
 * Binds each ScreenBean to a row holding the group title and the current choice.
 */
package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ScreenBean

/**
 * 筛选条件组：组名与当前选中的条件
 */
class ScreenAdapter(layoutResId: Int, data: MutableList<ScreenBean>?) :
    BaseQuickAdapter<ScreenBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ScreenBean?) {
        // A null or empty content shows 全部, so a group with nothing chosen reads as unfiltered.
        helper!!.setText(R.id.screen_item_tvtitle, item?.title)
            .setText(R.id.screen_item_tvcontent, if (item?.content.isNullOrEmpty()) "全部" else item?.content)
    }
}
