/*
 * Binds each software search result row with its title, author names, issue date, first
 * publication date and cover image. Each optional text view is set to GONE or VISIBLE on every
 * bind, because recycled rows must undo the state left by the previous item.
 */
package com.org.nongke.ui.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.FruitsContent

class SoftwareSearchFgAdapter (layoutResId:Int,data:MutableList<FruitsContent>?)
    : BaseQuickAdapter<FruitsContent,BaseViewHolder> (layoutResId,data){

    override fun convert(helper: BaseViewHolder?, item: FruitsContent?) {
        helper!!.setText(R.id.monograph_tvtitle,item?.title)
        val tvAuthor = helper.getView<TextView>(R.id.monograph_tvauthor)
        val tvDate = helper.getView<TextView>(R.id.monograph_tvcbs)
        val tvyear = helper.getView<TextView>(R.id.monograph_tvyear)
        val software= helper.getView<ImageView>(R.id.monograph_iv)
        // Both null and an empty author list hide the author line.
        if(item?.author == null || item.author!!.isNullOrEmpty()){
            tvAuthor.visibility = View.GONE
        }else{
            tvAuthor.visibility = View.VISIBLE
            var authurStr = ""
            val size = item.author!!.size
            // Names are joined with a trailing space each. For example, ["A","B"] gives the label
            // followed by "A B ".
            for(i in 0..size-1){
                authurStr +=item.author!![i]+" "
            }
            tvAuthor.text = "作者："+authurStr
        }
        // TextUtils.isEmpty treats null and "" the same, so either one hides the date line.
        if(TextUtils.isEmpty(item?.date)){
            tvDate.visibility = View.GONE
        }else{
            tvDate.text = "发证时间："+ item?.date.toString()
            tvDate.visibility = View.VISIBLE
        }

        if(TextUtils.isEmpty(item?.publish_date)){
            tvyear.visibility = View.GONE
        }else{
            tvyear.text = "首次发表时间："+ item?.publish_date
            tvyear.visibility = View.VISIBLE
        }

        // icon_ruanzhu replaces the cover when loading fails, including when cover is null.
        Glide.with(mContext).load(item?.cover)
                .error(R.mipmap.icon_ruanzhu)
                .into(software)
    }
}
