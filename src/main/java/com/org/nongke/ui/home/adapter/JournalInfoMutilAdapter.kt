/*
 * Shows journal info as a list of two row kinds, each holding its own nested RecyclerView: a
 * horizontal strip built from authorList and a vertical list built from institutionList. The init
 * block maps each kind to its layout. Convert reads the holder's itemViewType to choose which
 * nested list to build.
 */
package com.org.nongke.ui.home.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.JournalInfoMulitBean

class JournalInfoMutilAdapter(data: MutableList<JournalInfoMulitBean>?) :
    BaseMultiItemQuickAdapter<JournalInfoMulitBean, BaseViewHolder>(data) {
    /**
     * Row types come from JournalInfoMulitBean's constants. The item types must use these values,
     * because convert binds nothing for any other type.
     */
    init {
        addItemType(JournalInfoMulitBean.PERSON, R.layout.journal_info_person_layout)
        addItemType(JournalInfoMulitBean.INS, R.layout.journalinfo_ins_layout)
    }

    override fun convert(helper: BaseViewHolder?, item: JournalInfoMulitBean?) {
        val viewType = helper?.itemViewType
        when (viewType) {
            JournalInfoMulitBean.PERSON -> {
                val recyclerView = helper!!.getView<RecyclerView>(R.id.journalinfo_person_rcv)
                // A new manager and child adapter are made on every bind, so a recycled row
                // replaces the nested list it held before. The orientation is set to horizontal
                // before the manager is attached.
                val manager = LinearLayoutManager(mContext);
                manager.orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = manager
                val personAdapter = JournalInfoPersonAdapter(
                    R.layout.journal_info_person_item_layout,
                    item?.authorList as MutableList?
                )
                recyclerView.adapter = personAdapter
            }
            JournalInfoMulitBean.INS -> {
                val insRcv = helper!!.getView<RecyclerView>(R.id.journalinfo_ins_rcv)
                // The institution list keeps the default vertical orientation and uses
                // report_other_item_layout rows.
                insRcv.layoutManager = LinearLayoutManager(mContext)
                val insAdapter = JournalInfoInsAdapter(
                    R.layout.report_other_item_layout,
                    item?.institutionList as MutableList?
                )
                insRcv.adapter = insAdapter
            }
        }
    }
}
