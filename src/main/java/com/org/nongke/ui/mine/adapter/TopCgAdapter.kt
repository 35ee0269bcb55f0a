/*
 * Renders titled counters from TopBean. convert passes each item to bindTopItem, which writes the
 * title and the count and picks the row background from the exact title text.
 */
package com.org.nongke.ui.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.TopBean

class TopCgAdapter(layoutResId: Int, data: MutableList<TopBean>?)
    : BaseQuickAdapter<TopBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: TopBean?) {
        bindTopItem(helper!!, item)
    }

    private fun bindTopItem(helper: BaseViewHolder, data: TopBean?) {
        helper.setText(R.id.include_cg_title, data?.title)
        var num = "0"
        // A null or empty num falls back to "0", so an item with title "成果数" and num "" shows 0.
        if (data?.num != null && "" != data.num) {
            num = data.num
        }
        helper.getView<TextView>(R.id.include_cg_num).text = num

        // Titles are matched exactly, and two titles share each of the middle two backgrounds. Any
        // other title, including null, gets shape_g_bg.
        if ("成果数" == data?.title){
            helper.itemView.setBackgroundResource(R.drawable.shape_cg_bg)
        }else if ("被引次数" == data?.title || "合作机构" == data?.title){
            helper.itemView.setBackgroundResource(R.drawable.shape_by_bg)
        }else if ("H指数" == data?.title || "投稿期刊" == data?.title){
            helper.itemView.setBackgroundResource(R.drawable.shape_h_bg)
        }else{
            helper.itemView.setBackgroundResource(R.drawable.shape_g_bg)
        }
    }
}
