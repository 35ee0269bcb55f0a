/*
 * Binds one comment row: the date and text go straight into their views, Glide loads the sender's
 * avatar, and the name line changes when the comment targets another user.
 */
package com.org.nongke.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.CommentsContent

class JournalCommentAdapter(layoutResId: Int, data: MutableList<CommentsContent>?) :
    BaseQuickAdapter<CommentsContent, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: CommentsContent?) {
        helper!!.setText(R.id.report_comment_tvtime, item?.comment_date)
            .setText(R.id.report_comment_tvcomment, item?.content)
        // One icon is used as placeholder while loading, on load error and for a null URL, so a
        // recycled row shows it rather than the previous row's avatar.
        Glide.with(mContext)
            .load(item?.from_user?.avatar)
            .placeholder(R.mipmap.icon_reoprt_tou)
            .error(R.mipmap.icon_reoprt_tou)
            .fallback(R.mipmap.icon_reoprt_tou)
            .into(helper.getView<ImageView>(R.id.report_comment_ivtu))
        // A null or empty to_user_id marks a top-level comment, which shows only the sender's
        // name.
        if (item?.to_user_id == null || "" == item.to_user_id) {
            helper.setText(R.id.report_comment_tvname, item?.from_user?.name)
        } else {
            // Reply comments show "sender 回复 recipient"
            helper.setText(R.id.report_comment_tvname, item.from_user.name + "回复" + item.to_user.name)
        }
    }
}
