/*
 * Binds each ConditionList option to a row holding its name and count, plus a tick that shows only
 * on the chosen option.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ConditionList

/**
 * 一组筛选条件的选项：名称、数量，已选中的一项打勾
 */
class ScreenSelectAdapter(layoutResId: Int, data: MutableList<ConditionList>?) :
    BaseQuickAdapter<ConditionList, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ConditionList?) {
        // The count is passed straight to setText, whatever its type.
        helper!!.setText(R.id.screenselect_item_tvname, item?.name)
            .setText(R.id.screenselect_item_tvcount, item?.count)
        // Only ischeck == true shows the tick. Null or false hides it.
        helper.getView<View>(R.id.screenselect_item_tvcheck).visibility = if (item?.ischeck == true) View.VISIBLE else View.GONE
    }
}
