package com.org.nongke.ui.knowledge.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.KnowledgeServiceData

class KnowledgeSubChildContentRecommandAdapter(layoutResId: Int, data: MutableList<KnowledgeServiceData>?) : BaseQuickAdapter<KnowledgeServiceData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, data: KnowledgeServiceData?) {
        // A null item or flag leaves this null; null?.toString() is null, which TextUtils.isEmpty
        // counts as empty.
        val subscribed = data?.is_subscribed
        // The cover is only loaded when the subscription state is unknown or false; otherwise the
        // recycled row's cover is cleared
        if (TextUtils.isEmpty(subscribed?.toString()) || subscribed == false) {
            Glide.with(mContext).load(data?.cover).apply(RequestOptions().transform(RoundedCorners(5))).into(holder?.getView<ImageView>(R.id.iv_academicimg_left)!!)
        } else {
            Glide.with(mContext).clear(holder?.getView<ImageView>(R.id.iv_academicimg_left)!!)
        }

        holder?.setText(R.id.tv_name_title, data?.title)
        // A null issn or impact_factor leaves its value blank.
        holder?.setText(R.id.tv_ssn,"SSN："+ (data?.issn ?: ""))
        holder?.setText(R.id.tv_inpact,"影响因子："+ (data?.impact_factor ?: ""))
    }


}
