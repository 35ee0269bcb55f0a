/*
 * Shows only the title of each HomeDtBean, one row per item.
 */
package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.HomeDtBean

/**
 * 首页农科快讯列表
 */
class HomeDtAdapter(layoutResId: Int, data: MutableList<HomeDtBean>?) :
    BaseQuickAdapter<HomeDtBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: HomeDtBean?) {
        // A null item leaves the row's text empty.
        helper!!.setText(R.id.home_dt_tvtitle, item?.title)
    }
}
