/*
 * Adapter for a list of plain strings, putting each one into the fx_item_tv text of its row.
 */
package com.org.nongke.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R

/**
 * 研究方向变化: one research direction.
 */
class FxItemAdapter(layoutResId: Int, data: MutableList<String>?)
    : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.setText(R.id.fx_item_tv, item)
    }
}
