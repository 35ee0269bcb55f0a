package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Bucket

/**
 * One bucket per row: its name and how many documents fall in it (institutions, areas, years).
 */
class ReportInsAdapter(layoutResId: Int, data: MutableList<Bucket>?) :
        BaseQuickAdapter<Bucket, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Bucket?) {
        helper!!.setText(R.id.report_other_tvname, item?.key)
                .setText(R.id.report_other_tvnum, "${item?.doc_count ?: 0}篇")
    }
}

typealias ReportAreaAdapter = ReportInsAdapter
typealias ReportTimeAdapter = ReportInsAdapter
typealias JournalInfoInsAdapter = ReportInsAdapter
