package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R

/**
 * Plain names side by side (e.g. the creators of a software copyright), with the default avatar.
 */
class DetailsBgInfoAdapter(layoutResId: Int, data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.setText(R.id.details_hzq_tvname, item)
                .setImageResource(R.id.details_hzq_iv, R.mipmap.icon_reoprt_tou)
    }
}
