package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Copyrighters

/**
 * The copyright owners after the first one, side by side: logo and name.
 */
class SoftwareJgAdapter(layoutResId: Int, data: MutableList<Copyrighters>?) :
        BaseQuickAdapter<Copyrighters, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Copyrighters?) {
        // A null item passes null here, and the TextView then shows nothing.
        helper!!.setText(R.id.project_cy_tvname, item?.name)
        Glide.with(mContext).load(item?.avatar).placeholder(R.mipmap.icon_jg_defalut)
                .error(R.mipmap.icon_jg_defalut).into(helper.getView<ImageView>(R.id.project_cy_iv))
    }
}
