/*
 * Binds each Members entry to a cell holding the name and an avatar that Glide loads, with the
 * default head image shown while loading and on failure.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Members

/**
 * Project participants, side by side: avatar and name.
 */
class DetailsCyInfoAdapter(layoutResId: Int, data: MutableList<Members>?) :
        BaseQuickAdapter<Members, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Members?) {
        // A null item passes null here, and the TextView then shows nothing.
        helper!!.setText(R.id.details_hzq_tvname, item?.name)
        Glide.with(mContext).load(item?.avatar).placeholder(R.mipmap.icon_reoprt_tou)
                .error(R.mipmap.icon_reoprt_tou).into(helper.getView<ImageView>(R.id.details_hzq_iv))
    }
}
