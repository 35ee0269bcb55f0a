/*
 * Binds one project search result row with its title, view count, optional start date, abstract,
 * institutions, author names and like and collect icons. Child click listeners are registered on
 * the like, article and more views, so those taps reach the base adapter's child-click callback
 * rather than being handled here. Each optional text is hidden when null or empty and otherwise
 * shown with a fixed prefix. Visibility is set in both branches so a recycled row never keeps a
 * previous row's state.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ProjectContent
import com.org.nongke.widgit.DrawableCenterTextView

class ProjectSearchFgAdapter (layoutResId: Int, data: MutableList<ProjectContent>?)
    : BaseQuickAdapter<ProjectContent, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: ProjectContent?) {
        // The view count gets a fixed suffix appended; a null count renders as "null" through the
        // template.
        helper!!.setText(R.id.projectsearch_text_tvtitle,item?.title)
          .setText(R.id.tv_project_linknum,"${item?.browse_count}次")
            .addOnClickListener(R.id.tv_project_like)
            .addOnClickListener(R.id.tv_project_article)
            .addOnClickListener(R.id.tv_project_more)
        // Every optional field follows the same pattern: hide on null or empty, otherwise show the
        // value, with a fixed prefix for the start date and both institutions.
        if(null==item?.start_date||""==item?.start_date)
            helper.getView<TextView>(R.id.projectsearch_text_tvtime).visibility=View.GONE
        else{
            helper.getView<TextView>(R.id.projectsearch_text_tvtime).visibility=View.VISIBLE
            helper.getView<TextView>(R.id.projectsearch_text_tvtime).setText("项目开始于："+item!!.start_date)
        }

        if(null==item?.abstracts||""==item!!.abstracts)
            helper.getView<TextView>(R.id.projectsearch_text_tvcontent).visibility=View.GONE
        else{
            helper.getView<TextView>(R.id.projectsearch_text_tvcontent).visibility=View.VISIBLE
            helper.getView<TextView>(R.id.projectsearch_text_tvcontent).setText(item!!.abstracts)
        }
        if(null==item?.undertaking_institution||""==item?.undertaking_institution)
            helper.getView<TextView>(R.id.projectsearch_text_tvcdcourt).visibility=View.GONE
        else{
            helper.getView<TextView>(R.id.projectsearch_text_tvcdcourt).visibility=View.VISIBLE
            helper.getView<TextView>(R.id.projectsearch_text_tvcdcourt).setText("承担机构："+item?.undertaking_institution)
        }
        if(null==item?.funding_institution||""==item?.funding_institution)
            helper.getView<TextView>(R.id.projectsearch_text_tvzcourt).visibility=View.GONE
        else{
            helper.getView<TextView>(R.id.projectsearch_text_tvzcourt).visibility=View.VISIBLE
            helper.getView<TextView>(R.id.projectsearch_text_tvzcourt).setText("资助机构："+item?.funding_institution)
        }

        // Each author is followed by one space; for example ["A","B"] becomes "A B ". A null or
        // empty list sets empty text so a recycled row shows no stale names.
        if(null!=item?.author&&item!!.author.isNotEmpty()){
            var  Strauthor="";
            for(i in 0..(item.author.size-1)){
                Strauthor+=item.author.get(i)+" "
            }
            helper.setText(R.id.projectsearch_text_tvname,Strauthor)
        }else{
            helper.setText(R.id.projectsearch_text_tvname,"")
        }



        // The like icon follows is_up_voted. Bounds are set to the drawable's minimum size because
        // setCompoundDrawables draws a drawable using its existing bounds, unlike the
        // intrinsic-bounds variant.
        val tv =  (helper.getView<DrawableCenterTextView>(R.id.tv_project_like))
        if(item?.is_up_voted!!){
            val img_on = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
            img_on?.setBounds(0, 0, img_on.minimumWidth, img_on.minimumHeight)
            tv?.setCompoundDrawables(img_on, null, null, null)
        }else{
            val img_off = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
            img_off?.setBounds(0, 0, img_off.minimumWidth, img_off.minimumHeight)
            tv?.setCompoundDrawables(img_off, null, null, null)
        }

        var tvmore=(helper.getView<DrawableCenterTextView>(R.id.tv_project_more))
        // The more view shows the collected or not-collected icon from is_collected, sized the
        // same way as the like icon.
        if(item!!.is_collected){
            val img_on = mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
            img_on?.setBounds(0, 0, img_on.minimumWidth, img_on.minimumHeight)
            tvmore?.setCompoundDrawables(img_on, null, null, null)
        }else{
            val img_off = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
            img_off?.setBounds(0, 0, img_off.minimumWidth, img_off.minimumHeight)
            tvmore?.setCompoundDrawables(img_off, null, null, null)
        }


    }


}
