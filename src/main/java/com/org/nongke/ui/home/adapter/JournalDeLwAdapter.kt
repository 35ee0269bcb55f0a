/*
 * Binds one paper row: the title, a page-range line built from the first and last page, and an
 * author line joined from the author list.
 */
package com.org.nongke.ui.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.JournalLwContent

class JournalDeLwAdapter(layoutResId: Int, data: MutableList<JournalLwContent>?) :
    BaseQuickAdapter<JournalLwContent, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: JournalLwContent?) {
        helper!!.setText(R.id.journallw_tvtitle, item?.title)
        val textView = helper.getView<TextView>(R.id.journallw_tvtime)
        // Page range: first_page "12" and last_page "20" give "12-20", and a missing last page
        // leaves "12". A missing first page leaves the view empty even when last_page is set,
        // because the last page is only appended to non-empty content.
        var content = ""
        //第一页  和最后一页
        if (item?.first_page != null && "" != item.first_page) {
            content += item.first_page
        }
        if (item?.last_page != null && "" != item.last_page && "" != content) {
            content = content + "-" + item.last_page
        }
        textView.text = content
        // Every author gets two trailing spaces, so ["A","B"] gives "A  B  ". A null or empty list
        // empties the author view.
        if (item?.author != null && item.author?.isNotEmpty()!!) {
            var name = ""
            val size = item.author!!.size
            for (i in 0 until size) {
                name += item.author!![i] + "  "
            }
            helper.setText(R.id.journallw_tcauthor, name)
        } else {
            helper.setText(R.id.journallw_tcauthor, "")
        }
    }
}
