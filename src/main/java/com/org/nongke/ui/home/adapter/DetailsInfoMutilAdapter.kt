/*
 * Builds a details page from sections. Every section uses one shared layout holding a title and a
 * nested vertical list. The section's view type picks the title text, the inner adapter and which
 * of the bean's lists feeds it. Tutor and student sections use DetailsDsAdapter and open
 * AcademicActivity. Training and degree-granting institution sections use DetailsJgAdapter and
 * open InstitutionDeActivity. A row click starts the activity only when that row's id is non-null
 * and non-empty.
 */
package com.org.nongke.ui.home.adapter

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.DetailsJgMulitBean
import com.org.nongke.model.bean.Schools
import com.org.nongke.model.bean.Tutors
import com.org.nongke.ui.home.activity.InstitutionDeActivity
import com.org.nongke.ui.mine.activity.AcademicActivity

class DetailsInfoMutilAdapter(data: MutableList<DetailsJgMulitBean>?):
        BaseMultiItemQuickAdapter<DetailsJgMulitBean, BaseViewHolder>(data) {
    /**
     * All four types map to the same layout, so the type only selects the branch in bindItem, not
     * the view structure.
     */
    init {
        addItemType(DetailsJgMulitBean.JG, R.layout.dateils_jginfo_layout)
        addItemType(DetailsJgMulitBean.XW, R.layout.dateils_jginfo_layout)
        addItemType(DetailsJgMulitBean.DS, R.layout.dateils_jginfo_layout)
        addItemType(DetailsJgMulitBean.XS, R.layout.dateils_jginfo_layout)
    }

    protected fun bindItem(holder: BaseViewHolder?, b: DetailsJgMulitBean?) {
        // A null holder or a type outside these four matches no branch and leaves the row unbound.
        when (holder?.itemViewType) {
            DetailsJgMulitBean.DS -> {
                holder.setText(R.id.details_jginfo_tvtitle, "导师")
                val rcv = holder.getView<RecyclerView>(R.id.details_jginfo_rcv)
                // A new layout manager and inner adapter are created on every bind, so a recycled
                // section row is rebuilt for its current bean.
                rcv.layoutManager = LinearLayoutManager(mContext)
                // A null tutorsList passes through this cast as null.
                val adapter = DetailsDsAdapter(R.layout.details_dsinfo_layout, b?.tutorsList as MutableList<Tutors>?)
                rcv.adapter = adapter

                // The position is looked up in b's tutorsList at click time, the same list handed
                // to the inner adapter.
                adapter.setOnItemClickListener { _, _, position ->
                    //详情
                    if (b?.tutorsList?.get(position)?.id != null && "" != b?.tutorsList?.get(position)?.id) {
                        mContext.startActivity(Intent(mContext, AcademicActivity::class.java)
                                .putExtra("id", b?.tutorsList?.get(position)?.id))
                    }
                }
            }

            DetailsJgMulitBean.XS -> {
                //学生
                holder.setText(R.id.details_jginfo_tvtitle, "学生")

                val rcv = holder.getView<RecyclerView>(R.id.details_jginfo_rcv)
                rcv.layoutManager = LinearLayoutManager(mContext)
                // Student entries are cast to Tutors so the tutor row adapter and layout can
                // display them.
                val adapter = DetailsDsAdapter(R.layout.details_dsinfo_layout, b?.studentsList as MutableList<Tutors>?)
                rcv.adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    //详情
                    if (b?.studentsList?.get(position)?.id != null && "" != b?.studentsList?.get(position)?.id) {
                        mContext.startActivity(Intent(mContext, AcademicActivity::class.java)
                                .putExtra("id", b?.studentsList?.get(position)?.id))
                    }
                }
            }

            DetailsJgMulitBean.JG -> {
                holder.setText(R.id.details_jginfo_tvtitle, "培养机构")

                val rcv = holder.getView<RecyclerView>(R.id.details_jginfo_rcv)
                rcv.layoutManager = LinearLayoutManager(mContext)
                // Institution lists use DetailsJgAdapter and open InstitutionDeActivity instead of
                // AcademicActivity.
                val adapter = DetailsJgAdapter(R.layout.standard_zdjgmsg_layout, b?.trainingsList as MutableList<Schools>?)
                rcv.adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    //详情
                    if (b?.trainingsList?.get(position)?.id != null && "" != b?.trainingsList?.get(position)?.id) {
                        // Institution screens receive the id under the key "did", not "id" as the
                        // person screens do.
                        mContext.startActivity(Intent(mContext, InstitutionDeActivity::class.java)
                                .putExtra("did", b?.trainingsList?.get(position)?.id))
                    }
                }
            }

            DetailsJgMulitBean.XW -> {
                //学位
                holder.setText(R.id.details_jginfo_tvtitle, "学位授权机构")

                val rcv = holder.getView<RecyclerView>(R.id.details_jginfo_rcv)
                rcv.layoutManager = LinearLayoutManager(mContext)
                // This branch works like the training section but is fed from schoolsList under a
                // different title.
                val adapter = DetailsJgAdapter(R.layout.standard_zdjgmsg_layout, b?.schoolsList as MutableList<Schools>?)
                rcv.adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    //详情
                    if (b?.schoolsList?.get(position)?.id != null && "" != b?.schoolsList?.get(position)?.id) {
                        mContext.startActivity(Intent(mContext, InstitutionDeActivity::class.java)
                                .putExtra("did", b?.schoolsList?.get(position)?.id))
                    }
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: DetailsJgMulitBean?) {
        bindItem(helper, item)
    }
}
