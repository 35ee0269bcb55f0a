/*
 * Binds each PatentContent to a list row of a BaseQuickAdapter. Title, abstract, publication date
 * and view count go straight into text views. Applicant and inventor lists are joined into
 * labelled lines that are hidden when empty, and the like and collect icons switch on the item's
 * flags. The like, article and more views are registered as child click targets, so taps on them
 * go to the item-child click listener the owner sets, not to this class.
 */
package com.org.nongke.ui.home.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.PatentContent
import com.org.nongke.widgit.DrawableCenterTextView

class PatentSearchFgAdapter(layoutResId:Int, data:MutableList<PatentContent>?) :BaseQuickAdapter<PatentContent, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: PatentContent?) {
      bindContent(helper,item)
    }

    /**
     * Each check below sets the view in both cases (VISIBLE or GONE, yes or no icon) because rows
     * are recycled and would otherwise keep the previous item's state.
     */
    protected fun bindContent(helper: BaseViewHolder?, item:PatentContent?) {
        var cont=item
        helper!!.setText(R.id.patent_text_tvtitle,cont?.title)
                .setText(R.id.patent_text_tvcontent,cont?.abstracts)
                .setText(R.id.patent_text_tvtime," 公开日(公告)："+cont?.issue_date)
                .setText(R.id.tv_patent_linknum,""+cont?.browse_count+"次")
                .addOnClickListener(R.id.tv_patent_like)
                .addOnClickListener(R.id.tv_patent_article)
                .addOnClickListener(R.id.tv_patent_more)
        var zlname=helper!!.getView<TextView>(R.id.patent_text_tvzlname)
        // Applicants are joined with a full-width comma between entries and none after the last.
        // For [A, B, C], lengths is 2, so the loop adds "A，B，" and the final append adds "C". For
        // a single entry the range 0..-1 is empty and only that entry is shown.
        if(cont?.applicant!=null&&cont!!.applicant.size>0){
            zlname.visibility=View.VISIBLE
            var str = ""
            var lengths = cont!!.applicant.size - 1
            for (i in 0..lengths - 1) {
                str += cont!!.applicant.get(i)+"，"
            }
            str += cont!!.applicant.get(cont!!.applicant.size - 1)
            zlname.text = "申请(专利权)人：" + str
        } else{
            zlname.visibility=View.GONE
        }
        var fmr=helper!!.getView<TextView>(R.id.patent_text_tvfmr)
        // Inventors follow the same joining rule, and an absent or empty list hides the row.
        if(cont?.inventor!=null&&cont!!.inventor.size>0){
            fmr.visibility=View.VISIBLE
            var str = ""
            var lengths = cont!!.inventor.size - 1
            for (i in 0..lengths - 1) {
                str += cont!!.inventor.get(i)+"，"
            }
            str += cont!!.inventor.get(cont!!.inventor.size - 1)
            fmr.text = "发明人：" + str
        } else{
            fmr.visibility=View.GONE
        }

        var like=helper!!.getView<DrawableCenterTextView>(R.id.tv_patent_like)
        if(cont!!.is_up_voted!!){
            var drawable=mContext?.getResources()?.getDrawable(R.mipmap.icon_list_dzyes)
            // setCompoundDrawables draws within the drawable's current bounds, so they are set to
            // its minimum size first; otherwise the bounds would be empty and the icon would not
            // show.
            drawable?.setBounds(0, 0, drawable.minimumWidth,drawable.minimumHeight)
            like?.setCompoundDrawables(drawable, null, null, null);
        } else{
            var drawable=mContext?.getResources()?.getDrawable(R.mipmap.icon_list_dzno)
            drawable?.setBounds(0, 0, drawable.minimumWidth,drawable.minimumHeight)
            like?.setCompoundDrawables(drawable, null, null, null);
        }

        var more=helper!!.getView<DrawableCenterTextView>(R.id.tv_patent_more)
        // The collect icon is chosen from is_collected and applied once after the branch.
        var drawable:Drawable?
        if(cont!!.is_collected){
            drawable=mContext?.getResources()?.getDrawable(R.mipmap.icon_list_scyes)
            drawable?.setBounds(0, 0, drawable.minimumWidth,drawable.minimumHeight)
        } else{
            drawable=mContext?.getResources()?.getDrawable(R.mipmap.icon_list_scno)
            drawable?.setBounds(0, 0, drawable.minimumWidth,drawable.minimumHeight)
        }
        more?.setCompoundDrawables(drawable, null, null, null);
    }

}
