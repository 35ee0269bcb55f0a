/*
 * Binds each SortBean to a title row whose color marks the current sort.
 */
package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.SortBean

/**
 * 排序选项；isselect 为 0 的一项为当前排序，高亮显示
 */
class SortAdapter(layoutResId: Int, data: List<SortBean>?) :
    BaseQuickAdapter<SortBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: SortBean?) {
        // An isselect of 0 paints the title font_2f9bfe. Any other value, or a null item, paints
        // it font_3.
        helper!!.setText(R.id.sort_item_tvtitle, item?.title)
            .setTextColor(R.id.sort_item_tvtitle, mContext.resources.getColor(if (item?.isselect == 0) R.color.font_2f9bfe else R.color.font_3))
    }
}
