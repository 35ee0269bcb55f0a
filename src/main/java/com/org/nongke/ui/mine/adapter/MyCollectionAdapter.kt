/*
 * Adapter for favourite rows, setting four texts on each and registering the cancel icon for child
 * clicks.
 */
package com.org.nongke.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.MyCollectionAllBean

/**
 * One favourite: title, kind, counts and date; its cancel button is a child click.
 */
class MyCollectionAdapter(layoutResId: Int, data: MutableList<MyCollectionAllBean>?)
    : BaseQuickAdapter<MyCollectionAllBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: MyCollectionAllBean?) {
        helper!!.setText(R.id.mycollection_tvtitle, item?.name)
                .setText(R.id.mycollection_tvtype, item?.type_remark)
                .setText(R.id.mycollection_tvcount, "浏览 ${item?.browse_count}  收藏 ${item?.collect_count}")
                .setText(R.id.mycollection_tvdate, item?.collect_date)
                .addOnClickListener(R.id.mycollection_ivcancle)
    }
}
