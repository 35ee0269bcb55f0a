/*
 * Binds one scholar search result per row: name, output count, view count and click targets for
 * like, article and more. It also loads an avatar with Glide under a placeholder, builds an
 * institution line, and picks like and collect icons from the bean's flags. convert only forwards
 * to bindScholarContent.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ScholarContent
import com.org.nongke.widgit.DrawableCenterTextView

/**
 * 学者搜索
 */
class ScholarSearchFgAdapter(layoutResId: Int, data: MutableList<ScholarContent>?)
    : BaseQuickAdapter<ScholarContent, BaseViewHolder>(layoutResId, data) {

    private fun bindScholarContent(helper: BaseViewHolder?, item: ScholarContent?) {
        // helper!! makes a null holder throw before anything is set, and fruits is passed to
        // setText unchanged.
        helper!!.setText(R.id.tv_scholar_title, item?.title)
            ?.setText(R.id.tv_scholar_num, item?.fruits)
            ?.setText(R.id.tv_scholar_linknum, "${item?.browse_count}次")
            ?.addOnClickListener(R.id.tv_scholar_like)
            ?.addOnClickListener(R.id.tv_scholar_article)
            ?.addOnClickListener(R.id.tv_scholar_more)
        //学者头像
        Glide.with(mContext).load(item?.avatar).placeholder(R.mipmap.icon_reoprt_tou).into(helper.getView(R.id.iv_scholar_left) as ImageView)
        //机构
        val list = item?.institution

        // Institutions are joined with a trailing space, so ["A", "B"] gives "A B ". With a null
        // or empty list the text view is emptied.
        if (list != null && list.isNotEmpty()) {
            val size = list.size
            var str = ""
            for (i in 0..size - 1) {
                str = str + list[i] + " "
            }
            helper?.setText(R.id.tv_scholar_content, str)
        } else {
            // Setting an empty string clears institution text left behind when a recycled row
            // previously held another scholar.
            helper?.setText(R.id.tv_scholar_content, "")
        }
        val like = helper?.getView<DrawableCenterTextView>(R.id.tv_scholar_like)
        // Requires a non-null item, because the !! throws when item is null.
        if (item?.is_up_voted!!) {
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
            // Bounds must be set before setCompoundDrawables or the icon is not drawn, so it uses
            // the drawable's minimum size.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            like?.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            like?.setCompoundDrawables(drawable, null, null, null)
        }
        val more = helper?.getView<DrawableCenterTextView>(R.id.tv_scholar_more)
        // The collected flag chooses between the filled and empty collect icons for the more
        // button.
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

    override fun convert(helper: BaseViewHolder?, item: ScholarContent?) {
        bindScholarContent(helper, item)
    }

}
