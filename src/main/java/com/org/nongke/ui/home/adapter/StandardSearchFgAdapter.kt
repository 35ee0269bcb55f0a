/*
 * Binds rows of a standards search list: title, browse count, publish date, publisher, a combined
 * type and number line, and like and collect icons picked from the item's flags. The like, article
 * and more views are registered as child-click targets, so the hosting screen handles those taps
 * through the base adapter's child-click callback. Each optional view is made visible or gone on
 * every bind, because recycled holders keep their previous state.
 */
package com.org.nongke.ui.home.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.StandardContent
import com.org.nongke.widgit.DrawableCenterTextView

class StandardSearchFgAdapter(layoutResId: Int, data: MutableList<StandardContent>?):
    BaseQuickAdapter<StandardContent, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder?, item: StandardContent?) {
        helper!!.setText(R.id.standard_text_tvtitle,item?.title)
                .setText(R.id.tv_standard_linknum,"" + item?.browse_count + "次")
                .addOnClickListener(R.id.tv_standard_like)
                .addOnClickListener(R.id.tv_standard_article)
                .addOnClickListener(R.id.tv_standard_more)
        val timeView = helper.getView<TextView>(R.id.standard_text_tvtime)
        if (item?.article_date != null && "" != item?.article_date){
            timeView.visibility = View.VISIBLE
            timeView.text = "发布于:" + item?.article_date
        }else{
            timeView.visibility = View.GONE
        }
        val contentView = helper.getView<TextView>(R.id.standard_text_tvcontent)
        if (item?.publisher != null && "" != item.publisher){
            contentView.visibility = View.VISIBLE
            helper.setText(R.id.standard_text_tvcontent,"发布单位：" + item.publisher)
        }else{
            contentView.visibility = View.GONE
        }
        val bzView = helper.getView<TextView>(R.id.standard_text_tvbz)
        var type = ""
        var number = ""
        // The line is hidden only when both fields are null. Empty strings still show the view,
        // which can then have empty text.
        if (item?.standard_type == null && item?.standard_number == null) {
            bzView.visibility = View.GONE
        } else {
            bzView.visibility = View.VISIBLE
            if (item.standard_type == null || "" == item.standard_type) {
                type = ""
            } else {
                type = item.standard_type.toString()
            }
            // The separating comma is added only when both type and number are non-empty.
            if ((item.standard_type != null && "" != item.standard_type) && (item.standard_number != null && "" != item.standard_number)) {
                type = "$type,"
            }
            if (item.standard_number == null || "" == item.standard_number) {
                number = ""
            } else {
                number = item.standard_number.toString()
            }
            // For example, type "GB" with number "123" gives "GB,标准号：123". Type "GB" with an empty
            // number gives "GB". An empty type with number "123" gives "标准号：123".
            bzView.text = if (number == "") type else type + "标准号：" + number
        }

        val tvlike = helper.getView<DrawableCenterTextView>(R.id.tv_standard_like)
        val drawableStart: Drawable?
        if (item?.is_up_voted!!) {
            drawableStart = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
        } else {
            drawableStart = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawableStart?.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight())
        tvlike?.setCompoundDrawables(drawableStart, null, null, null)

        val tvshouc = helper.getView<DrawableCenterTextView>(R.id.tv_standard_more)
        val drawableSc: Drawable?
        if (item.is_collected) {
            // is_collected picks the filled or empty collect icon for the "more" view, in the same
            // way as the like icon above.
            drawableSc =  mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
        } else {
            drawableSc = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
        }
        drawableSc?.setBounds(0, 0, drawableSc.getMinimumWidth(), drawableSc.getMinimumHeight())
        tvshouc?.setCompoundDrawables(drawableSc, null, null, null)
    }

}
