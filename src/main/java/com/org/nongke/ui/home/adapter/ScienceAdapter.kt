/*
 * Shows the title of each Content in the same row ids that the HomeDtBean list uses.
 */
package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Content

/**
 * 农科快讯全部列表，行布局同首页快讯
 */
class ScienceAdapter(layoutResId: Int, data: MutableList<Content>?) :
    BaseQuickAdapter<Content, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Content?) {
        // A null item leaves the row's text empty.
        helper!!.setText(R.id.home_dt_tvtitle, item?.title)
    }
}
