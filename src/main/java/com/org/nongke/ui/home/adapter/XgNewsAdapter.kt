/*
 * Binds each XgNewsBean into a BaseQuickAdapter row, filling a title, a source line, a second text
 * line and an optional cover image. The item's type string decides which bean fields feed the
 * source and second text views, and list fields are joined into one string. The cover is loaded
 * through Glide only when it is non-null and non-empty. Otherwise the image view is set to GONE so
 * the row takes no space for it.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.XgNewsBean

class XgNewsAdapter(layoutResId: Int, data: MutableList<XgNewsBean>?) : BaseQuickAdapter<XgNewsBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: XgNewsBean?) {
        helper!!.setText(R.id.xgnews_tvtitle, item?.title)
        var tvSource: TextView = helper.getView(R.id.xgnews_tvsource)
        var tvTime: TextView = helper.getView(R.id.xgnews_tvtime)
        // For example, "report" shows report_source and article_date, while an unknown or null
        // type falls to the else branch and shows source and date.
        when (item?.type) {
            "monograph" -> {
                var items: List<String>? = item?.author
                if (items != null && items.isNotEmpty()) {
                    var str: String = ""
                    for (iitem in items) {
                        // Each name is followed by a space, so ["A", "B"] becomes "A B " with a
                        // trailing space.
                        str += (iitem + " ")
                    }
                    tvSource.text = str
                } else
                    tvSource.text = ""
                // For monographs the second line shows the publishing institution rather than a
                // date.
                tvTime.text = item?.publish_institution
            }
            "report" -> {
                tvSource.text = item?.report_source
                tvTime.text = item?.article_date
            }
            "standard" -> {
                var items: List<String>? = item?.institution
                if (items != null && items.isNotEmpty()) {
                    var str: String = ""
                    for (iitem in items) {
                        str += (iitem + " ")
                    }
                    tvSource.text = str
                } else
                    tvSource.text = ""
                tvTime.text = item?.article_date
            }
            "software" -> {
                var items: List<String>? = item?.author
                if (items != null && items.isNotEmpty()) {
                    var str: String = ""
                    for (iitem in items) {
                        str += (iitem + " ")
                    }
                    tvSource.text = str
                } else
                    tvSource.text = ""
                tvTime.text = item?.article_date
            }
            else -> {
                tvSource.text = item?.source
                tvTime.text = item?.date
            }
        }
        var imreal: ImageView = helper.getView(R.id.xgnews_iv)
        if (item?.cover != null && item?.cover != "") {
            imreal.visibility = View.VISIBLE
            // The placeholder shows while the image loads, the error image replaces a failed load,
            // and the fallback covers a null model.
            Glide.with(mContext).load(item?.cover).placeholder(R.mipmap.icon_login_logo).error(R.mipmap.icon_reoprt_tou).fallback(R.mipmap.icon_reoprt_tou).into(helper.getView<ImageView>(R.id.xgnews_iv))
        } else
            imreal.visibility = View.GONE
    }
}
