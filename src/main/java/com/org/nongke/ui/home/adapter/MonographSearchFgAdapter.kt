/*
 * Binds one monograph row: the title, an author line and a publisher line each joined from a list,
 * the publication year, and a cover loaded by Glide.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.FruitsContent

class MonographSearchFgAdapter(layoutResId: Int, data: MutableList<FruitsContent>?) : BaseQuickAdapter<FruitsContent, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: FruitsContent?) {
        helper!!.setText(R.id.monograph_tvtitle,item?.title)
        val textView = helper.getView<TextView>(R.id.monograph_tvauthor)
        // Authors are joined with one trailing space each, so ["A","B"] gives "作者：A B ". A null or
        // empty list empties the view.
        if(item?.author!=null&&item.author!!.isNotEmpty()){
            var author=""
            val size = item.author!!.size
            for(i in 0 until size){
                author +=item.author!![i] +" "
            }
            textView.text = "作者："+author
        }else{
            textView.text = ""
        }
        val textView1 = helper.getView<TextView>(R.id.monograph_tvcbs)
        // Publishers follow the same rule as authors under the 出版社： prefix, so ["X","Y"] gives
        // "出版社：X Y ". A null or empty list empties the view.
        if(item?.institution!=null&&item.institution!!.isNotEmpty()){
            var cbs =""
            val size = item.institution!!.size
            for(i in 0 until size){
                cbs +=item.institution!![i] +" "
            }
            textView1.text = "出版社："+cbs
        }else{
            textView1.text = ""
        }
        // The year line always carries the 出版年： prefix, whatever date holds.
        helper.setText(R.id.monograph_tvyear,"出版年："+item?.date)

        // The monograph icon shows as placeholder until the cover loads.
        Glide.with(mContext)
            .load(item?.cover)
            .placeholder(R.mipmap.icon_monograph)
            .into(helper.getView<ImageView>(R.id.monograph_iv))
    }
}
