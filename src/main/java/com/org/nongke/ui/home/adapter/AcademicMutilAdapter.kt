/*
 * Binds a list of academic portrait sections, where the row's view type picks both the layout and
 * the section. Type ACA2 shows topic labels in a LabelsView. ACA3, ACA5, ACA6 and ACA7 share one
 * layout that has a title and a nested RecyclerView, and each fills that list with a different
 * child adapter over one list from the bean. convert hands every row to fillPortraitItem, which
 * branches on the holder's view type registered in init. Tapping a cooperator or a journal opens a
 * detail activity, passing the tapped element's id.
 */
package com.org.nongke.ui.home.adapter

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.org.nongke.R
import com.org.nongke.model.bean.AcademicPortraitMulitBean
import com.org.nongke.model.bean.Cooperator
import com.org.nongke.model.bean.PublishedJournal
import com.org.nongke.ui.home.activity.JournalDeActivity
import com.org.nongke.ui.mine.activity.AcademicActivity
import com.org.nongke.ui.mine.adapter.FbQkAdapter
import com.org.nongke.ui.mine.adapter.FxItemAdapter
import com.org.nongke.ui.mine.adapter.HzXzAdapter
import com.org.nongke.ui.mine.adapter.XsJlAdapter

/***
 *
 *    描述:    学术画像多布局adapter
 */
class AcademicMutilAdapter(data: MutableList<AcademicPortraitMulitBean>?) :
    BaseMultiItemQuickAdapter<AcademicPortraitMulitBean, BaseViewHolder>(data) {
    /**
     * Four of the five types reuse the same title-plus-list layout. Adding a type needs both an
     * entry here and a matching branch in fillPortraitItem.
     */
    init {
        addItemType(AcademicPortraitMulitBean.ACA2, R.layout.academic_zt_layout)
        addItemType(AcademicPortraitMulitBean.ACA3, R.layout.acadeimcportrait_xzqk_layout)//合作学者
        addItemType(AcademicPortraitMulitBean.ACA5, R.layout.acadeimcportrait_xzqk_layout)//发表期刊
        addItemType(AcademicPortraitMulitBean.ACA6, R.layout.acadeimcportrait_xzqk_layout)//学术经历
        addItemType(AcademicPortraitMulitBean.ACA7, R.layout.acadeimcportrait_xzqk_layout)
    }

    override fun convert(helper: BaseViewHolder?, item: AcademicPortraitMulitBean?) {
        fillPortraitItem(helper, item)
    }
    /**
     * 填充学者画像数据
     */
    protected fun fillPortraitItem(
        holder: BaseViewHolder?,
        b: AcademicPortraitMulitBean?
    ) {
        // The branch is chosen from the holder's view type, not from the bean. A type with no
        // branch below leaves the row exactly as it was inflated.
        val itemType = holder?.itemViewType
        if (itemType == AcademicPortraitMulitBean.ACA2) {
            val labelsView = holder!!.getView<LabelsView>(R.id.academicportrait_lab)
            // setLabels is called only when the topic list is non-null and has at least one entry.
            if (b?.ztList != null && !b?.ztList!!.isEmpty()) {
                labelsView.setLabels(b?.ztList)
            }
        } else if (itemType == AcademicPortraitMulitBean.ACA3) {
            holder!!.setText(R.id.academic_xzqk_tvtitle, "主要合作学者")
            val recyclerView =
                holder!!.getView<RecyclerView>(R.id.acadeimcportrait_xzqk_rcv)
            // A new horizontal layout manager and a new child adapter are created on every bind,
            // so the nested list always shows the bean currently bound to this row.
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = linearLayoutManager
            // The cast hands the bean's own cooperators list to the child adapter; a null list
            // stays null.
            val adapter = HzXzAdapter(R.layout.hzxz_item_layout, b?.cooperators as MutableList<Cooperator>?)
            recyclerView.adapter = adapter
            // The click position indexes the same cooperators list that backs the child adapter,
            // and that element's id goes to AcademicActivity under the "id" extra.
            adapter.setOnItemClickListener { adapter, view, position ->
                mContext.startActivity(
                    Intent(mContext, AcademicActivity::class.java)
                        .putExtra("id", b?.cooperators!![position].id)
                )
            }
        } else if (itemType == AcademicPortraitMulitBean.ACA5) {//发表期刊
            holder!!.setText(R.id.academic_xzqk_tvtitle, "主要发表期刊")
            val recyclerView =
                holder!!.getView<RecyclerView>(R.id.acadeimcportrait_xzqk_rcv)
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = linearLayoutManager
            // As with cooperators, the journals list is the child adapter's data, so the clicked
            // position maps directly to the journal whose id is sent.
            val adapter = FbQkAdapter(R.layout.fbqk_item_layout, b?.published_journals as MutableList<PublishedJournal>?)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                mContext.startActivity(
                    Intent(mContext, JournalDeActivity::class.java)
                        .putExtra("id", b?.published_journals!![position].id)
                )
            }
        } else if (itemType == AcademicPortraitMulitBean.ACA6) {//学术经历
            holder!!.setText(R.id.academic_xzqk_tvtitle, "学术任职经历")
            val recyclerView =
                holder!!.getView<RecyclerView>(R.id.acadeimcportrait_xzqk_rcv)
            // This section alone keeps the default vertical orientation; the other list sections
            // scroll horizontally.
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            val adapter = XsJlAdapter(R.layout.xsjl_item_layout, b?.rzlist)
            recyclerView.adapter = adapter
        } else if (itemType == AcademicPortraitMulitBean.ACA7) {//研究方向变化
            holder!!.setText(R.id.academic_xzqk_tvtitle, "研究方向变化")
            val recyclerView =
                holder!!.getView<RecyclerView>(R.id.acadeimcportrait_xzqk_rcv)
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = linearLayoutManager
            val adapter = FxItemAdapter(R.layout.fx_item, b?.fxlist)
            recyclerView.adapter = adapter
        }
    }
}
