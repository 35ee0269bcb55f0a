/*
 * Fills the three text fields of a holdings row from one ZyData: location, call number and status.
 */
package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ZyData

/**
 * 馆藏资源详情的馆藏信息：馆藏地、索书号、状态
 */
class MuseumZyAdapter(layoutResId: Int, data: MutableList<ZyData>?) :
    BaseQuickAdapter<ZyData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ZyData?) {
        // A null item leaves all three fields empty.
        helper!!.setText(R.id.museum_zy_tvlocation, item?.location)
            .setText(R.id.museum_zy_tvcallno, item?.callNo)
            .setText(R.id.museum_zy_tvstatus, item?.status)
    }
}
