/*
 * Fills one patent family row from a Family as seven labeled lines: country, name, ID, publication
 * number, publication date, application number and priority number.
 */
package com.org.nongke.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Family

class PatentMoreZlAdapter(layoutResId: Int, data: MutableList<Family>?) : BaseQuickAdapter<Family, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Family?) {
        bindPatentItem(helper,item)
    }
    protected fun bindPatentItem(holder:BaseViewHolder?, family: Family?){
        // Each label is joined directly to its field. The patent ID goes to
        // R.id.standard_msg_tvcg, so the row layout must contain that id along with the patentzl_
        // ones.
        holder!!.setText(R.id.patentzl_tvgj, "国家：" + family?.patent_country)
                .setText(R.id.patentzl_tvname, "专利名称：" + family?.title)
                .setText(R.id.standard_msg_tvcg, "专利ID：" + family?.patent_number)
                .setText(R.id.patentzl_tvgknum, "专利公开号：" + family?.issue_number)
                .setText(R.id.patentzl_tvgktime, "专利公开日期：" + family?.issue_date)
                .setText(R.id.patentzl_tvsqnum, "专利申请号：" + family?.apply_number)
                .setText(R.id.patentzl_tvyxnum, "专利优先权号：" + family?.priority_number)
    }
}
