/*
 * Binds each JournalContent to a row holding the title, ISSN, impact factor, a rounded cover and a
 * subscribe button. The button's taps go to the adapter's child-click listener.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.JournalContent

/**
 * Journal search rows with a subscribe toggle, whose label tells the current state.
 */
class JournalSearchForSubscribeAdapter(layoutResId: Int, data: MutableList<JournalContent>?) :
    BaseQuickAdapter<JournalContent, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JournalContent?) {
        // A missing ISSN or impact factor leaves only the label. The button reads 取消订阅 when
        // is_subscribed is true and 订阅 otherwise. A changed flag only shows after the row is bound
        // again.
        helper!!.setText(R.id.tv_academicimg_title, item?.title)
            .setText(R.id.tv_academicimg_edu, "( ISSN ): " + (item?.issn ?: ""))
            .setText(R.id.tv_academicimg_edu_money, "影响因子：" + (item?.impact_factor ?: ""))
            .setText(R.id.tv_subscribe_journal, if (item?.is_subscribed == true) "取消订阅" else "订阅")
            .addOnClickListener(R.id.tv_subscribe_journal)
        // Glide's RoundedCorners takes its radius in pixels, so the 5 does not scale with screen
        // density.
        Glide.with(mContext)
            .load(item?.cover)
            .apply(RequestOptions().transform(RoundedCorners(5)))
            .placeholder(R.mipmap.icon_qk_default)
            .into(helper.getView<ImageView>(R.id.iv_academicimg_left))
    }
}
