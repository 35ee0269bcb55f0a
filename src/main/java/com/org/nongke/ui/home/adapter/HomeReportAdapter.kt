/*
 * Shows only the title of each HomeReportBean, one row per item.
 */
package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.HomeReportBean

/**
 * 首页报告列表
 */
class HomeReportAdapter(layoutResId: Int, data: MutableList<HomeReportBean>?) :
    BaseQuickAdapter<HomeReportBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: HomeReportBean?) {
        // A null item leaves the row's text empty.
        helper!!.setText(R.id.home_report_tvtitle, item?.title)
    }
}
