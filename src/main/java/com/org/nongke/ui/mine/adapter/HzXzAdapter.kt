/*
 * Adapter for partner rows: the name goes into the text view and the avatar is loaded into the
 * image with Glide.
 */
package com.org.nongke.ui.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Cooperator

/**
 * 主要合作学者: a partner's avatar and name.
 */
class HzXzAdapter(layoutResId: Int, data: MutableList<Cooperator>?)
    : BaseQuickAdapter<Cooperator, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Cooperator?) {
        helper!!.setText(R.id.hzxz_item_tvname, item?.name)
        // A default head icon serves as placeholder while the avatar loads.
        Glide.with(mContext).load(item?.avatar).placeholder(R.mipmap.icon_reoprt_tou)
                .into(helper.getView<ImageView>(R.id.hzxz_item_iv))
    }
}
