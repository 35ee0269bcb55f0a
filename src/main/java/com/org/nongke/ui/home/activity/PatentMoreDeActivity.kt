/*
 * Shows extra details of one patent record taken from the intent under the key "bean". These are
 * the transfer assignee, date and amount, an optional funded-project line, and the family entries
 * in a vertical RecyclerView. The adapter is attached over mlist before the record is read, and
 * the family entries are added to that same list.
 */
package com.org.nongke.ui.home.activity

import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.model.bean.Family
import com.org.nongke.model.bean.PatentContent
import com.org.nongke.ui.home.adapter.PatentMoreZlAdapter
import kotlinx.android.synthetic.main.patent_morede_layout.*

class PatentMoreDeActivity : SimpleActivity() {
    var  bean: PatentContent?=null
    var patentMoreZlAdapter:PatentMoreZlAdapter?=null
    var mlist: MutableList<Family> = mutableListOf()
    override fun initEventAndData() {
        patentmorede_rcv.layoutManager = LinearLayoutManager(this)
        patentMoreZlAdapter = PatentMoreZlAdapter(R.layout.patentmorezl_layout, mlist)
        patentmorede_rcv.adapter = patentMoreZlAdapter
        bean = intent.getSerializableExtra("bean") as PatentContent
        ll_left.setOnClickListener { finish() }
        tv_title.text = "更多详情"
        // A null field is interpolated as the text "null" after the grey label.
        patentmorede_tvsrname.text = Html.fromHtml("<font color='#333333'>受让人：</font>${bean?.assignee_expert}")
        patentmorede_tvsrtime.text = Html.fromHtml("<font color='#333333'>受让时间：</font>${bean?.transfer_date}")
        patentmorede_tvsrmoney.text = Html.fromHtml("<font color='#333333'>受让金额：</font>${bean?.transfer_amount}")
        if (bean?.project != null) {
            var s = ""
            val subject = bean?.project?.subject
            // Only the first subject is used. A null or empty subject list leaves s empty, which
            // gives a line like "title•type••amount•start-end".
            if (subject != null&&subject.isNotEmpty()){
                s = subject[0]
            }
            patentmorede_tvproject.text =
                    Html.fromHtml("<font color='#333333'>资助项目：</font>" +
                            "${bean?.project?.title}•${bean?.project?.project_type}•$s•" +
                            "${bean?.project?.funding_amount}•" +
                            "${bean?.project?.start_date}-" +
                            "${bean?.project?.end_date}")
        }
        val family = bean?.family
        // When family is null or empty, mlist stays empty and the adapter is not refreshed.
        if (family != null && family.isNotEmpty()) {
            mlist.addAll(family)
            patentMoreZlAdapter!!.setNewData(mlist)
        }
    }

    override fun onViewCreated() {
    }

    override val layout: Int = R.layout.patent_morede_layout
}
