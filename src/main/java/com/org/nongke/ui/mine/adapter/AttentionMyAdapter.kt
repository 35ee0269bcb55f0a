/*
 * Fills one BaseQuickAdapter row per AttentionMyContent, reading its follower for display. convert
 * forwards each holder and item to bindAttentionItem. That method sets the name and loads the
 * avatar into the image view through Glide. It then switches the button and the tvhg marker by the
 * mutual flag, and writes the position and affiliation lists as space-joined text. All state comes
 * from the item and the adapter's mContext, and nothing is kept between rows.
 */
package com.org.nongke.ui.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.AttentionMyContent

class AttentionMyAdapter(layoutResId: Int, data: MutableList<AttentionMyContent>?)
    : BaseQuickAdapter<AttentionMyContent, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: AttentionMyContent?) {
        bindAttentionItem(helper!!, item)
    }

    private fun bindAttentionItem(helper: BaseViewHolder, data: AttentionMyContent?) {
        helper.setText(R.id.attentionmy_tvname, data?.follower?.name)
        Glide.with(mContext)
                .load(data?.follower?.avatar)
                .into(helper.getView<ImageView>(R.id.attentionmy_ivtou))

        val result = data?.mutual
        // 关注与相互关注的状态UI变换
        val tvGz = helper.getView<TextView>(R.id.attentionmy_tvgz)
        // Both branches set the marker visibility, the button text and the background, so a
        // recycled row never keeps the previous item's state. mutual must be non-null here, or the
        // !! throws.
        if (result!!) {
            // 是相互关注
            helper.getView<TextView>(R.id.attentionmy_tvhg).visibility = View.VISIBLE
            tvGz.text = "取消关注"
            tvGz.setBackgroundResource(R.drawable.shape_attention_graybg)
        } else {
            // 是关注
            helper.getView<TextView>(R.id.attentionmy_tvhg).visibility = View.GONE
            tvGz.setBackgroundResource(R.drawable.shape_attention_bg)
            tvGz.text = "关注"
        }

        // Each entry is followed by one space, so ["A","B"] becomes "A B ". A null or empty list
        // leaves the text blank.
        if (data!!.follower.position != null && !data.follower.position.isEmpty()) {
            var zh = ""
            for (c in data.follower.position.indices) {
                zh += "${data.follower.position[c]} "
            }
            helper.setText(R.id.attentionmy_tvzy, zh)
        } else {
            helper.setText(R.id.attentionmy_tvzy, "")
        }
        // Affiliation is joined the same way as position, so ["X"] becomes "X ". The else branch
        // clears text left over from a recycled row.
        if (data.follower.affiliation != null && !data.follower.affiliation.isEmpty()) {
            var zh = ""
            for (c in data.follower.affiliation.indices) {
                zh += "${data.follower.affiliation[c]} "
            }
            helper.setText(R.id.attentionmy_tvjg, zh)
        } else {
            helper.setText(R.id.attentionmy_tvjg, "")
        }
    }
}
