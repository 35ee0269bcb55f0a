/*
 * Binds one author record per list row: name, three counts as text, avatar image and a
 * space-joined affiliation line, with convert passing each row to bindAuthor.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Authors

class DetailsFzAdapter(layoutResId: Int, data: MutableList<Authors>?):
        BaseQuickAdapter<Authors, BaseViewHolder>(layoutResId, data) {

    protected fun bindAuthor(holder: BaseViewHolder, authors: Authors?) {
        holder.setText(R.id.details_dsinfo_tvname, authors?.name)
                .setText(R.id.details_dsinfo_tvynum, authors?.cite_count.toString())
                .setText(R.id.details_dsinfo_tvcgnum, authors?.fruit_count.toString())
                .setText(R.id.details_dsinfo_tvyxnum, authors?.follower_count.toString())

        // The same default icon shows while loading, on a load error and when the avatar is null.
        Glide.with(mContext).load(authors?.avatar).placeholder(R.mipmap.icon_jg_defalut)
                .error(R.mipmap.icon_jg_defalut).fallback(R.mipmap.icon_jg_defalut)
                .into(holder.getView<ImageView>(R.id.details_dsinfo_iv))

        val textView = holder.getView<TextView>(R.id.details_dsinfo_tvdw)
        // Starts empty so that a row with no affiliations clears any text left over from a
        // recycled view.
        var dwName = ""
        val affiliation = authors?.affiliation
        if (affiliation != null && !affiliation.isEmpty()) {
            for (i in 0 until affiliation.size) {
                // Each entry gets a trailing space, so ["A", "B"] becomes "A B ".
                dwName += affiliation[i] + " "
            }
        }

        textView.text = dwName
    }

    override fun convert(helper: BaseViewHolder?, item: Authors?) {
        bindAuthor(helper!!, item)
    }
}
