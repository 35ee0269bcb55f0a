/*
 * Binds conference search results in a BaseQuickAdapter list: convert forwards each
 * ConferenceContent to bindConference. That method sets the title, view count and start date,
 * registers three child views for the adapter's child-click callback and loads the cover. It then
 * sets the keyword labels, the sponsor line, the like icon and the collect icon from the item's
 * fields. The like and collect icons only reflect the bound data. Taps on them reach whoever
 * listens for child clicks; they are not handled here.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.org.nongke.R
import com.org.nongke.model.bean.ConferenceContent
import com.org.nongke.widgit.DrawableCenterTextView

class ConferenceSearchFgAdapter(layoutResId: Int,
                             data: MutableList<ConferenceContent>?) :
    BaseQuickAdapter<ConferenceContent, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder?, item: ConferenceContent?) {
        bindConference(helper!!, item)
    }
    private fun bindConference(holder: BaseViewHolder, conferenceContent: ConferenceContent?) {
        // The view count is concatenated as text, so a browse_count of 12 shows as "12次".
        holder.setText(R.id.conference_tvtitle,conferenceContent?.title)
            .setText(R.id.tv_conference_linknum,""+conferenceContent?.browse_count+"次")
            .setText(R.id.conference_tvtime,"举办时间："+conferenceContent?.start_date)
            .addOnClickListener(R.id.tv_conference_like)
            .addOnClickListener(R.id.tv_conference_article)
            .addOnClickListener(R.id.tv_conference_more)

        Glide.with(mContext)
            .load(conferenceContent?.cover)
            .placeholder(R.mipmap.icon_hy_sdefault)
            .into(holder.getView<ImageView>(R.id.conference_iv))

        // 关键词
        var lab=holder.getView<LabelsView>(R.id.conference_lab)
        if (conferenceContent?.keyword!=null && !conferenceContent.keyword.isEmpty()){
            lab.visibility=View.VISIBLE
            // Keywords go straight to the LabelsView, one label per entry.
            lab.setLabels(conferenceContent.keyword)
        }else{
            lab.visibility=View.GONE
        }

        // 主办方
        var info=""
        var text=holder.getView<TextView>(R.id.conference_tvzbf)
        if (conferenceContent?.sponsor != null && !conferenceContent.sponsor.isEmpty()) {
            text.visibility=View.VISIBLE
            for (item in conferenceContent.sponsor) {
                // Each sponsor is followed by a full-width comma, so ["X", "Y"] reads "主办：X，Y，".
                info += "$item，"
            }
            text.text = "主办：$info"
        }else{
            text.visibility=View.GONE
        }

        // 点赞
        val tv_like=holder.getView<DrawableCenterTextView>(R.id.tv_conference_like)
        // The !! throws if the item or is_up_voted is null. Past this check Kotlin treats
        // conferenceContent as non-null, which is why the collect check below needs no safe call.
        if (conferenceContent?.is_up_voted!!){
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
            // setCompoundDrawables draws the drawable within its bounds, so the bounds are first
            // set to its minimum size; without them the icon would not show.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_like?.setCompoundDrawables( drawable,null,null,null)
        }else{
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_like?.setCompoundDrawables( drawable,null,null,null)
        }

        // 收藏菜单
        val tv_more=holder.getView<DrawableCenterTextView>(R.id.tv_conference_more)
        if (conferenceContent.is_collected){
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_more?.setCompoundDrawables( drawable,null,null,null)
        }else{
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_more?.setCompoundDrawables( drawable,null,null,null)
        }
    }
}
