/*
 * Binds one journal search result: the title, the browse count, optional ISSN and impact-factor
 * lines, a rounded cover, a LabelsView of collection tags, and like and collect icons that follow
 * the item's state. The like, original-article and more views are only registered for child clicks
 * here. A click is passed to the adapter's item-child click listener.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.org.nongke.R
import com.org.nongke.model.bean.JournalContent
import com.org.nongke.widgit.DrawableCenterTextView

class JournalSearchFgAdapter(layoutResId: Int, data: MutableList<JournalContent>?) :
    BaseQuickAdapter<JournalContent, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JournalContent?) {
        // The browse count gets a 次 suffix, so 25 gives "25次".
        helper!!.setText(R.id.tv_academicimg_title, item?.title)
            .setText(R.id.tv_academicimg_linknum, "${item?.browse_count}次")
            .addOnClickListener(R.id.tv_like)
            .addOnClickListener(R.id.tv_original_article)
            .addOnClickListener(R.id.tv_more)

        val tvAcademicimgEdu = helper.getView<TextView>(R.id.tv_academicimg_edu)
        // Each optional line is set to GONE, not INVISIBLE, when its value is null or empty, so it
        // takes no space. Both branches set visibility, so a recycled row never keeps the previous
        // item's state.
        if(item?.issn!=null&&""!=item.issn){
            tvAcademicimgEdu.visibility = View.VISIBLE
            tvAcademicimgEdu.text = "( ISSN ): "+item.issn
        }else{
            tvAcademicimgEdu.visibility = View.GONE
        }
        val tvAcademicimgEduMoney = helper.getView<TextView>(R.id.tv_academicimg_edu_money)
        if(item?.impact_factor!=null&&""!=item.impact_factor){
            tvAcademicimgEduMoney.visibility =View.VISIBLE
            tvAcademicimgEduMoney.text = "影响因子："+item.impact_factor
        }else{
            tvAcademicimgEduMoney.visibility = View.GONE
        }
        Glide.with(mContext)
            .load(item?.cover)
            .apply(RequestOptions().transform(RoundedCorners(5)))
            .placeholder(R.mipmap.icon_qk_default)
            .into(helper.getView<ImageView>(R.id.iv_academicimg_left))

        helper.getView<LabelsView>(R.id.labelsview).setLabels(
            item?.collection
        )
        val tv_like = helper.getView<DrawableCenterTextView>(R.id.tv_like)
        // setCompoundDrawables draws nothing without bounds, so each icon is first sized to its
        // minimum width and height and then placed on the left. The liked icon is used when
        // is_up_voted is true.
        if (item?.is_up_voted!!) {
            var drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_like?.setCompoundDrawables(drawable, null, null, null);

        } else {
            var drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_like?.setCompoundDrawables(drawable, null, null, null);
        }
        val tv_more = helper.getView<DrawableCenterTextView>(R.id.tv_more)
        // tv_more's icon follows is_collected in the same way.
        if (item.is_collected) {
            var drawable1 = mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
            drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
            tv_more?.setCompoundDrawables(drawable1, null, null, null);

        } else {
            var drawable1 = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
            drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
            tv_more?.setCompoundDrawables(drawable1, null, null, null);
        }
    }
}
