/*
 * Binds one report search result per row: title, view count and click targets for like, article
 * and more. It then shows or hides the abstract, source, date and publisher lines depending on
 * whether their values are present. The source and date lines sit in a shared container that is
 * hidden only when both are hidden, so that check runs after both are decided. The like and more
 * icons are swapped according to the bean's up-voted and collected flags, and convert only
 * forwards to bindReportContent.
 */
package com.org.nongke.ui.home.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ReportContent
import com.org.nongke.widgit.DrawableCenterTextView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 报告搜索
 */
class ReportSearchFgAdapter(layoutResId: Int, data: MutableList<ReportContent>?)
    : BaseQuickAdapter<ReportContent, BaseViewHolder>(layoutResId, data) {

    @SuppressLint("SetTextI18n")
    private fun bindReportContent(helper: BaseViewHolder?, item: ReportContent?) {
        // addOnClickListener routes taps on these child views to the adapter's child-click
        // listener. The count renders as, for example, "12次", and a null item gives "null次".
        helper!!.setText(R.id.reportsearch_text_tvtitle, item?.title)
            ?.setText(R.id.tv_report_linknum, "${item?.browse_count}次")
            ?.addOnClickListener(R.id.tv_report_like)
            ?.addOnClickListener(R.id.tv_report_article)
            ?.addOnClickListener(R.id.tv_report_more)
        //简介
        val tvContent = helper?.getView<TextView>(R.id.reportsearch_text_tvcontent)
        // Null and empty both use GONE, so a missing abstract takes no space in the row.
        if (item?.abstracts != null && "" != item?.abstracts) {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = item?.abstracts
        } else {
            tvContent?.visibility = View.GONE
        }
        //时间以及来源
        val tvLy = helper?.getView<TextView>(R.id.reportsearch_text_tvly)
        if (item?.report_source != null && "" != item?.report_source) {
            tvLy?.visibility = View.VISIBLE
            tvLy?.text = "报告来源：" + item?.report_source
        } else {
            tvLy?.visibility = View.GONE
        }
        val tvTime = helper?.getView<TextView>(R.id.reportsearch_text_tvtime)
        if (item?.article_date != null && "" != item?.article_date) {
            tvTime?.visibility = View.VISIBLE
            tvTime?.text = item?.article_date
        } else {
            tvTime?.visibility = View.GONE
        }
        // This reads the visibility set just above, so it must stay after the source and date
        // blocks or it would see the previous item's state.
        if (tvLy?.visibility == View.GONE && tvTime?.visibility == View.GONE) {
            helper?.getView<LinearLayout>(R.id.reportsearch_text_li)?.visibility = View.GONE
        } else {
            helper?.getView<LinearLayout>(R.id.reportsearch_text_li)?.visibility = View.VISIBLE
        }
        //发布人
        val tvName = helper?.getView<TextView>(R.id.reportsearch_text_tvname)
        val list = item?.publisher_institution
        if (list != null && list.isNotEmpty()) {
            tvName?.visibility = View.VISIBLE
            // size is the last index. The loop appends every title except the last with a
            // full-width comma, then the last one is added alone, so A, B, C becomes "A，B，C". With
            // one entry the range 0..-1 is empty and only that title shows.
            val size = list.size - 1
            var nameStr = ""
            for (i in 0..size - 1) {
                nameStr = nameStr + list[i].title + "，"
            }
            nameStr += list[list.size - 1].title
            tvName?.text = nameStr
        } else {
            tvName?.visibility = View.GONE
        }
        val like = helper?.getView<DrawableCenterTextView>(R.id.tv_report_like)
        // Requires a non-null item: with null, the !! here throws even though the earlier lines
        // tolerate null.
        if (item?.is_up_voted!!) {
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
            // setCompoundDrawables draws nothing without bounds, so each icon is sized to its
            // minimum width and height first.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            like?.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            like?.setCompoundDrawables(drawable, null, null, null)
        }

        val more = helper?.getView<DrawableCenterTextView>(R.id.tv_report_more)
        // The collected flag picks the filled or empty icon for the more button, sized the same
        // way as the like icon.
        if (item!!.is_collected) {
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            more?.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            more?.setCompoundDrawables(drawable, null, null, null)
        }

    }

    override fun convert(helper: BaseViewHolder?, item: ReportContent?) {
        bindReportContent(helper, item)
    }

}
