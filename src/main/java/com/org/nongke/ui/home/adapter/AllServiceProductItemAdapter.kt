/*
 * Binds each ContentList to a grid cell: its title, a cover loaded by Glide, and a clickable add
 * icon that only shows while istype is true.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ContentList

/**
 * 全部工具中一组的宫格；编辑状态（istype）下显示添加按钮
 */
class AllServiceProductItemAdapter(layoutResId: Int, data: MutableList<ContentList>?) :
    BaseQuickAdapter<ContentList, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ContentList?) {
        helper!!.setText(R.id.home_tool_tvtitle, item?.title)
            .setImageResource(R.id.home_tool_ivtype, R.drawable.shape_tool_add)
            .addOnClickListener(R.id.home_tool_ivtype)
        // Comparing with true makes a null item or a null flag hide the icon as well.
        helper.getView<View>(R.id.home_tool_ivtype).visibility = if (item?.istype == true) View.VISIBLE else View.GONE
        // The app icon fills the cell while the cover loads and stays there if the load fails.
        Glide.with(mContext).load(item?.cover).placeholder(R.mipmap.icon_app).error(R.mipmap.icon_app)
            .into(helper.getView<ImageView>(R.id.home_tool_iv))
    }
}
