/*
 * Binds a list of report groups where each item's type picks a layout, and each row holds its own
 * nested RecyclerView. The item types are registered in init. convert hands every bind to
 * bindNestedRecycler, which switches on the holder's view type and finds that layout's
 * RecyclerView. It then gives the row a fresh LinearLayoutManager and a new child adapter built
 * from the matching list on the bean. Only the person row scrolls horizontally; the institution,
 * area and time rows stack vertically and share one child item layout.
 */
package com.org.nongke.ui.home.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ReportMulitBean

class ReportRelateMutilAdapter(data: MutableList<ReportMulitBean>?) : BaseMultiItemQuickAdapter<ReportMulitBean, BaseViewHolder>(data) {

    /**
     * The types registered here are exactly the cases the when in bindNestedRecycler handles, so
     * adding a type needs an entry here and a branch there.
     */
    init {
        addItemType(ReportMulitBean.PERSON, R.layout.report_person_layout);
        addItemType(ReportMulitBean.INS, R.layout.report_ins_layout);
        addItemType(ReportMulitBean.AREA, R.layout.report_area_layout);
        addItemType(ReportMulitBean.TIME, R.layout.report_time_layout);
    }

    /**
     * 绑定item对应的条目视图
     */
    private fun bindNestedRecycler(helper: BaseViewHolder?, item: ReportMulitBean?) {
        // With a null helper the when subject is null, no branch matches, and the row is left
        // unbound.
        when (helper?.getItemViewType()) {
            //人
            ReportMulitBean.PERSON -> {
                val rcvPerson = helper.getView<RecyclerView>(R.id.report_person_rcv)
                // Each bind replaces the row's previous manager and adapter, including when a
                // recycled row is rebound, so nothing from the earlier item's nested list carries
                // over.
                val manager = LinearLayoutManager(mContext)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                rcvPerson.layoutManager = manager
                // When item or its list is null, the cast passes null to the child adapter rather
                // than an empty list.
                rcvPerson!!.adapter = ReportPersonAdapter(R.layout.report_person_item_layout, item?.pePersonList as MutableList?)
            }
            //机构
            ReportMulitBean.INS -> {
                val rcvIns = helper.getView<RecyclerView>(R.id.report_ins_rcv)
                rcvIns.layoutManager = LinearLayoutManager(mContext)
                rcvIns!!.adapter = ReportInsAdapter(R.layout.report_other_item_layout, item?.peInsList as MutableList?)
            }
            //区域
            ReportMulitBean.AREA -> {
                val rcvArea = helper.getView<RecyclerView>(R.id.report_area_rcv)
                rcvArea.layoutManager = LinearLayoutManager(mContext)
                rcvArea!!.adapter = ReportAreaAdapter(R.layout.report_other_item_layout, item?.peAreaList as MutableList?)
            }
            //时间
            ReportMulitBean.TIME -> {
                val rcvTime = helper.getView<RecyclerView>(R.id.report_time_rcv)
                rcvTime.layoutManager = LinearLayoutManager(mContext)
                rcvTime!!.adapter = ReportTimeAdapter(R.layout.report_other_item_layout, item?.peTimeList as MutableList?)
            }
        }
    }

    override fun convert(holder: BaseViewHolder?, item: ReportMulitBean?) {
        bindNestedRecycler(holder, item)
    }

}
