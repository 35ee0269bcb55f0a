/*
 * Binds one award search result per list row: BaseQuickAdapter calls convert for each
 * FruitsContent, and convert hands the row holder to bindAwards. bindAwards sets the title and
 * then builds three optional rows: winners, nominating units and granting units. Each of these
 * rows is hidden when its list is null or empty. Last, it loads the cover image with Glide, using
 * the awards placeholder icon.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.FruitsContent

class AwardsSearchFgAdapter(layoutResId: Int,
                         data: MutableList<FruitsContent>?) :
    BaseQuickAdapter<FruitsContent, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder?, item: FruitsContent?) {
        // The holder is forced non-null here, so a null holder throws before any binding happens.
        bindAwards(helper!!, item)
    }
    private fun bindAwards(holder: BaseViewHolder, awards: FruitsContent?) {
        // 成果名称
        holder.setText(R.id.monograph_tvtitle,awards?.title)

        // 作者
        var info1=""
        val text1=holder.getView<TextView>(R.id.monograph_tvauthor)
        // Visibility is set in both branches because rows are recycled, and a hidden row must not
        // keep another item's text.
        if (awards?.author!=null && !awards.author.isEmpty()){
            text1.visibility=View.VISIBLE
            for (str in awards.author){
                // Each name gets a trailing space, so ["A", "B"] yields "获奖个人：A B ".
                info1 += "$str "
            }
            text1.text = "获奖个人：$info1"
        }else{
            text1.visibility=View.GONE
        }

        // 提名单位
        var info2=""
        val text2=holder.getView<TextView>(R.id.monograph_tvcbs)
        if (awards?.nominate_institution!=null && !awards.nominate_institution.isEmpty()){
            text2.visibility=View.VISIBLE
            for (listBean in awards.nominate_institution){
                info2 += "${listBean.title} "
            }
            text2.text = "提名单位：$info2"
        }else{
            text2.visibility=View.GONE
        }

        // 颁奖单位
        var info3="";
        val text3=holder.getView<TextView>(R.id.monograph_tvyear)
        if (awards?.award_grant_institution!=null && !awards.award_grant_institution.isEmpty()){
            text3.visibility=View.VISIBLE
            for (listBean in awards.award_grant_institution){
                info3 += "${listBean.title} "
            }
            text3.text="颁奖单位：$info3"
        }else{
            text3.visibility=View.GONE
        }

        // 封面图片
        Glide.with(mContext)
            .load(awards?.cover)
            .placeholder(R.mipmap.icon_huojiang)
            .into(holder.getView<ImageView>(R.id.monograph_iv))
    }
}
