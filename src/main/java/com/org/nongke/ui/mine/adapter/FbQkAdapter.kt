/*
 * Adapter for published-journal rows, each filling the title text and loading the cover into the
 * row's image with Glide.
 */
package com.org.nongke.ui.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.PublishedJournal

/**
 * 主要发表期刊: a journal's cover and title.
 */
class FbQkAdapter(layoutResId: Int, data: MutableList<PublishedJournal>?)
    : BaseQuickAdapter<PublishedJournal, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: PublishedJournal?) {
        helper!!.setText(R.id.fbqk_item_tvtitle, item?.title)
        // The default journal icon shows as placeholder while the cover loads.
        Glide.with(mContext).load(item?.cover).placeholder(R.mipmap.icon_qk_default)
                .into(helper.getView<ImageView>(R.id.fbqk_item_iv))
    }
}
