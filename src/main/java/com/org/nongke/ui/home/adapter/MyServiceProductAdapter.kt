/*
 * Binds each MyServiceProductBean to a grid cell holding its title, a cover loaded by Glide, and a
 * clickable icon that only shows while istype is true.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.MyServiceProductBean

/**
 * 我的工具宫格；编辑状态（istype）下显示删除按钮
 */
class MyServiceProductAdapter(layoutResId: Int, data: MutableList<MyServiceProductBean>?) :
    BaseQuickAdapter<MyServiceProductBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: MyServiceProductBean?) {
        // No image is set on home_tool_ivtype here, unlike the add variant, so the icon keeps what
        // the layout gives it.
        helper!!.setText(R.id.home_tool_tvtitle, item?.title)
            .addOnClickListener(R.id.home_tool_ivtype)
        // A GONE view takes no taps, so the registered click only fires in the edit state.
        helper.getView<View>(R.id.home_tool_ivtype).visibility = if (item?.istype == true) View.VISIBLE else View.GONE
        Glide.with(mContext).load(item?.cover).placeholder(R.mipmap.icon_app).error(R.mipmap.icon_app)
            .into(helper.getView<ImageView>(R.id.home_tool_iv))
    }
}
