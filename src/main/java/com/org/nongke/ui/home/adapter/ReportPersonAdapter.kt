package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Bucket

/**
 * People side by side: the default avatar, the name and the number of documents.
 */
class ReportPersonAdapter(layoutResId: Int, data: MutableList<Bucket>?) :
        BaseQuickAdapter<Bucket, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Bucket?) {
        // The person and journal-author rows share the ids of report_person_item_layout.
        helper!!.setText(R.id.report_person_tvname, item?.key)
                .setText(R.id.report_person_tvnum, "${item?.doc_count ?: 0}篇")
    }
}

typealias JournalInfoPersonAdapter = ReportPersonAdapter
