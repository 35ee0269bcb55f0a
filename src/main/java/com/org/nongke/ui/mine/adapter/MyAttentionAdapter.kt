/*
 * Does the same job as the follower-list adapter for MyAttentionContent, but reads its followee
 * instead. convert passes each row to bindMyAttentionItem. That method sets the name and the Glide
 * avatar, toggles the tvhg marker and the button's text and background by mutual, and fills the
 * position and affiliation texts from optional lists.
 */
package com.org.nongke.ui.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.MyAttentionContent

class MyAttentionAdapter(layoutResId: Int, data: MutableList<MyAttentionContent>?)
    : BaseQuickAdapter<MyAttentionContent, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: MyAttentionContent?) {
        bindMyAttentionItem(helper!!, item)
    }

    private fun bindMyAttentionItem(helper: BaseViewHolder, data: MyAttentionContent?) {
        helper.setText(R.id.attentionmy_tvname, data?.followee?.name)
        Glide.with(mContext)
                .load(data?.followee?.avatar)
                .into(helper.getView<ImageView>(R.id.attentionmy_ivtou))

        // 关注与相互关注的状态UI变换
        val tvGz = helper.getView<TextView>(R.id.attentionmy_tvgz)
        // mutual is unwrapped with !!, so a null item or flag throws. true shows the marker with
        // the gray unfollow style, and false hides it and restores the follow style.
        if (data?.mutual!!) {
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

        // position and affiliation may be null. Null or empty leaves the text blank; otherwise
        // ["A","B"] is shown as "A B ".
        helper.setText(R.id.attentionmy_tvzy, "")
        helper.setText(R.id.attentionmy_tvjg, "")
        data!!.followee.position?.let{
            if (!it.isEmpty()){
                var zh = ""
                for (c in it.indices) {
                    zh += "${it[c]} "
                }
                helper.setText(R.id.attentionmy_tvzy, zh)
            }
        }

        data.followee.affiliation?.let{
            if (!it.isEmpty()){
                var zh = ""
                for (c in it.indices) {
                    zh += "${it[c]} "
                }
                helper.setText(R.id.attentionmy_tvjg, zh)
            }
        }
    }
}
