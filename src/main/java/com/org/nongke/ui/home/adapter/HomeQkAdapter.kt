/*
 * Binds each HomeQkBean to a grid cell holding its title and a cover loaded by Glide.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.HomeQkBean

/**
 * 首页期刊宫格：封面与刊名
 */
class HomeQkAdapter(layoutResId: Int, data: MutableList<HomeQkBean>?) :
    BaseQuickAdapter<HomeQkBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: HomeQkBean?) {
        helper!!.setText(R.id.home_qk_tvtitle, item?.title)
        // The app icon shows while the cover loads and also when the load fails.
        Glide.with(mContext).load(item?.cover).placeholder(R.mipmap.icon_app).error(R.mipmap.icon_app)
            .into(helper.getView<ImageView>(R.id.home_qk_iv))
    }
}
