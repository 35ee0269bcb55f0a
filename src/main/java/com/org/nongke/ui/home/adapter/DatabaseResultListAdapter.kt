/*
 * Binds database search results: convert passes each DataBaseResult to bindDatabaseResult. That
 * method writes the title, the joined type, content-type and subject lists, and the publisher, and
 * registers four child views for the adapter's child-click callback. It then swaps the like and
 * collect icons according to isThumbsUp and isCollect.
 */
package com.org.nongke.ui.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.DataBaseResult

class DatabaseResultListAdapter(
    layoutRes: Int,
    data: List<DataBaseResult>?
) : BaseQuickAdapter<DataBaseResult, BaseViewHolder>(layoutRes, data) {
    override fun convert(helper: BaseViewHolder?, item: DataBaseResult?) {
        // The holder stays nullable here, and every holder call below is safe-called rather than
        // forced.
        bindDatabaseResult(helper, item)
    }

    private fun bindDatabaseResult(holder: BaseViewHolder?, result: DataBaseResult?) {
        holder?.setText(R.id.tv_database_result_title, result?.title)
            ?.setText(R.id.tv_database_type, "数据库类型：${result?.type?.joinToString()}")
            ?.setText(R.id.tv_database_article_type, "文献类型：${result?.content_type?.joinToString()}")
            ?.setText(R.id.tv_database_result_subject, "学科：${result?.subject_ik?.joinToString()}")
            ?.setText(R.id.tv_database_result_publisher, "出版单位：${result?.publisher}")
            ?.addOnClickListener(R.id.tv_scan_count)
            ?.addOnClickListener(R.id.tv_like)
            ?.addOnClickListener(R.id.tv_original_article)
            ?.addOnClickListener(R.id.tv_more)
        // The icon views are looked up through itemView.findViewById rather than through the
        // holder's getView.
        val tv_like=holder?.itemView?.findViewById<TextView>(R.id.tv_like)
        // Unlike the holder, this flag is forced: a null result or a null isThumbsUp throws here.
        if (result?.isThumbsUp!!){
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_like?.setCompoundDrawables( drawable,null,null,null)
        }else{
            val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_like?.setCompoundDrawables( drawable,null,null,null)
        }
        val tv_more=holder?.itemView?.findViewById<TextView>(R.id.tv_more)
        // isCollect is forced the same way and picks either the filled or the empty collect icon.
        if (result?.isCollect!!){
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
