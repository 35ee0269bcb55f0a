/*
 * Binds tutor cards: convert forces the holder non-null, and bindTutor fills in the name, the
 * citation, achievement and follower counts, the avatar and the affiliation line.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Tutors

class DetailsDsAdapter(layoutResId: Int,
                       data: MutableList<Tutors>?) :
    BaseQuickAdapter<Tutors, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder?, item: Tutors?) {
        bindTutor(helper!!, item)
    }
    private fun bindTutor(holder: BaseViewHolder, tutors: Tutors?) {
        holder.setText(R.id.details_dsinfo_tvname,tutors?.name)
            .setText(R.id.details_dsinfo_tvynum,tutors?.cite_count.toString())
            .setText(R.id.details_dsinfo_tvcgnum,tutors?.fruit_count.toString())
            .setText(R.id.details_dsinfo_tvyxnum,tutors?.follower_count.toString())

        // 导师头像
        Glide.with(mContext)
            .load(tutors?.avatar)
            .placeholder(R.mipmap.icon_jg_defalut)
            .error(R.mipmap.icon_jg_defalut)
            .fallback(R.mipmap.icon_jg_defalut)
            .into(holder.getView<ImageView>(R.id.details_dsinfo_iv))


        // 单位
        var unitStr = ""
        val unit = holder.getView<TextView>(R.id.details_dsinfo_tvdw)
        if (tutors?.affiliation!=null&&!tutors.affiliation.isEmpty()){
            for (str in tutors.affiliation){
                unitStr+="$str "
            }
        }
        // The text is assigned even when empty, so a recycled card never keeps an earlier tutor's
        // units; ["A", "B"] gives "A B ".
        unit.text =unitStr
    }
}
