/*
 * Binds each SearchList option to a row holding its key as the name, its value as the count, and a
 * tick on the checked one.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.SearchList

/**
 * 检索筛选的选项：value, its count, a tick on the chosen one
 */
class SearchScreenSelectAdapter(layoutResId: Int, data: MutableList<SearchList>?) :
    BaseQuickAdapter<SearchList, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchList?) {
        // value goes through toString before it is shown.
        helper!!.setText(R.id.screenselect_item_tvname, item?.key)
            .setText(R.id.screenselect_item_tvcount, item?.value.toString())
        // Only ischeck == true shows the tick. Null or false hides it.
        helper.getView<View>(R.id.screenselect_item_tvcheck).visibility = if (item?.ischeck == true) View.VISIBLE else View.GONE
    }
}
