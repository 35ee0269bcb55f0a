/*
 * Binds each Schools entry to a card holding the name, a logo loaded by Glide with the default
 * institution image while loading and on error, and two counts shown as text.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Schools

/**
 * One institution card: logo, name, scholar and outcome counts.
 */
class DetailsJgAdapter(layoutResId: Int, data: MutableList<Schools>?) :
        BaseQuickAdapter<Schools, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Schools?) {
        // A missing count prints as 0 rather than "null". For example, scholar_count null and
        // fruit_count 12 show "0" and "12".
        helper!!.setText(R.id.standard_msg_tvtitle, item?.name)
                .setText(R.id.standard_msg_tvxz, "${item?.scholar_count ?: 0}")
                .setText(R.id.standard_msg_tvcg, "${item?.fruit_count ?: 0}")
        Glide.with(mContext).load(item?.avatar).placeholder(R.mipmap.icon_jg_defalut)
                .error(R.mipmap.icon_jg_defalut).into(helper.getView<ImageView>(R.id.standard_msg_iv))
    }
}
