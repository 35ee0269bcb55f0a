/*
 * Fills one museum recommendation row from a MuseumResult: labeled title, author, ISBN and year
 * text, a publisher line, and an image loaded with Glide. convert passes the row to
 * bindMuseumItem.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.MuseumResult

class MuseumTjAdapter(layoutResId: Int, data: MutableList<MuseumResult>?) :
    BaseQuickAdapter<MuseumResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: MuseumResult?) {
        bindMuseumItem(helper,item)
    }
    protected fun bindMuseumItem(holder:BaseViewHolder?, result: MuseumResult?){
        holder!!.setText(R.id.museum_tj_tvtitle, result?.source_title)
                .setText(R.id.museum_tj_tvauthor, "作者："+result?.managing_contrib?.contrib_full_name)
                .setText(R.id.museum_tj_tvisbn, "ISBN："+result?.isbn)
                .setText(R.id.museum_tj_tvyear, "出版年："+result?.year)
        val publisher = result?.publisher
        // Every publisher is appended with two trailing spaces, so [A, B] becomes "A  B  " after
        // the label.
        if(publisher != null && publisher.isNotEmpty() ) {
            var cbs = ""
            for (i in 0 until publisher.size) {
                cbs += publisher[i] + "  "
            }
            holder.setText(R.id.museum_tj_tvcbs, "出版社：" + cbs)
        }
        Glide.with(mContext).load(result?.imgUrl).into(holder.getView<ImageView>(R.id.museum_tj_img))
        }
}
