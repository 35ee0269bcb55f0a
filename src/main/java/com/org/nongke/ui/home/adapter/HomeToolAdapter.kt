/*
 * Binds each ToolBean to a grid cell holding its title and a cover loaded by Glide.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ToolBean

/**
 * 首页智能工具宫格，最后一格为“更多”
 */
class HomeToolAdapter(layoutResId: Int, data: MutableList<ToolBean>?) :
    BaseQuickAdapter<ToolBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ToolBean?) {
        helper!!.setText(R.id.hometool_tvtitle, item?.title)
        // The app icon shows while the cover loads and also when the load fails.
        Glide.with(mContext).load(item?.cover).placeholder(R.mipmap.icon_app).error(R.mipmap.icon_app)
            .into(helper.getView<ImageView>(R.id.hometool_iv))
    }
}
