/*
 * Binds institution search results: title, scholar and output text, a view count suffixed with 次,
 * a logo, and like and collect icons that follow the item's voted and collected flags. Clicks on
 * the like, collect and article views are registered as child clicks, so the code hosting this
 * adapter handles them by view id.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.InstitutionContent
import com.org.nongke.widgit.DrawableCenterTextView

class InstitutionSearchFgAdapter(layoutResId: Int, data: MutableList<InstitutionContent?>?):
        BaseQuickAdapter<InstitutionContent?, BaseViewHolder>(layoutResId, data) {
    protected fun bindContent(holder: BaseViewHolder, content: InstitutionContent?) {
        holder.setText(R.id.tv_institution_title, content?.title)
                .setText(R.id.tv_institution_tvxz, content?.scholars)
                .setText(R.id.tv_institution_num, content?.fruits)
                .setText(R.id.tv_institution_linknum, "${content?.browse_count}次")
                .addOnClickListener(R.id.tv_institution_like)
                .addOnClickListener(R.id.tv_institution_more)
                .addOnClickListener(R.id.tv_institution_article)
        Glide.with(mContext).load(content?.logo).placeholder(R.mipmap.icon_relation_jg)
                .into(holder.getView<ImageView>(R.id.iv_institution_left))

        val like = holder.getView<DrawableCenterTextView>(R.id.tv_institution_like)
        // content!! throws if the item is null. After it, content is smart-cast to non-null for
        // the collected check below.
        if (content!!.is_up_voted) {
            val dzyes = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first; without this the icon would not show.
            dzyes?.setBounds(0, 0, dzyes.minimumWidth, dzyes.minimumHeight)
            like?.setCompoundDrawables(dzyes, null, null, null)

        } else {
            val dzno = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
            dzno?.setBounds(0, 0, dzno.minimumWidth, dzno.minimumHeight)
            like?.setCompoundDrawables(dzno, null, null, null)
        }

        val more = holder.getView<DrawableCenterTextView>(R.id.tv_institution_more)
        // Each branch sets an icon explicitly, so both the like and collect icons are reset on
        // every bind and a recycled row never keeps the previous item's state.
        if (content.is_collected) {
            val scyes = mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
            scyes?.setBounds(0, 0, scyes.minimumWidth, scyes.minimumHeight)
            more?.setCompoundDrawables(scyes, null, null, null)
        } else {
            val scno = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
            scno?.setBounds(0, 0, scno.minimumWidth, scno.minimumHeight)
            more?.setCompoundDrawables(scno, null, null, null)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: InstitutionContent?) {
        bindContent(helper!!, item)
    }
}
