/*
 * Binds each UserEmploymentExperience row as a timeline entry. convert passes the holder to
 * bindExperienceItem. That method hides the top connector on the first row and the bottom one on
 * the last. It then builds the time range, the institution and department line, and the title,
 * always from the first element of each list.
 */
package com.org.nongke.ui.mine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.UserEmploymentExperience

class XsJlAdapter(layoutResId: Int, data: MutableList<UserEmploymentExperience>?)
    : BaseQuickAdapter<UserEmploymentExperience, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: UserEmploymentExperience?) {
        bindExperienceItem(helper!!, item)
    }

    /**
     * 渲染就职经历的Item数据
     */
    private fun bindExperienceItem(helper: BaseViewHolder, data: UserEmploymentExperience?) {
        val tvTime = helper.getView<TextView>(R.id.xsjl_item_tvtime)
        val tvJg = helper.getView<TextView>(R.id.xsjl_item_tvjg)
        val tvZw = helper.getView<TextView>(R.id.xsjl_item_tvzw)

        val viewTop = helper.getView<View>(R.id.xsjl_item_viewtop)
        val viewBottom = helper.getView<View>(R.id.xsjl_item_viewbottom)

        if (helper.adapterPosition == 0) {
            viewTop.visibility = View.INVISIBLE
        } else {
            viewTop.visibility = View.VISIBLE
        }

        // this.data is the adapter's list, not the item parameter. With a single row both
        // connectors are hidden.
        if (helper.adapterPosition == this.data.size - 1) {
            viewBottom.visibility = View.INVISIBLE
        } else {
            viewBottom.visibility = View.VISIBLE
        }
        // 时间
        var time = ""
        // For example, start ["2015"] with end [""] gives "2015-至今", and start [""] with end
        // ["2020"] gives just "2020". A null or empty end list leaves "2015-" unchanged.
        if (data?.employ_start_date != null
                && !data.employ_start_date.isEmpty()
                && data.employ_start_date[0] != "") {
            time = "${data.employ_start_date[0]}-"
        }

        if (data?.employ_end_date != null
                && !data.employ_end_date.isEmpty()) {
            if (data.employ_end_date[0] != "") {
                time += data.employ_end_date[0]
            } else {
                time += "至今"
            }
        }

        tvTime.text = time

        // 机构和部门
        var jg = ""
        if (data?.institution != null && !data.institution.isEmpty()
                && data.institution[0] != "") {
            jg = "${data.institution[0]}"
        }
        if (data?.department != null
                && !data.department.isEmpty()
                && data.department[0] != "") {
            // The dot is added only between two parts, so "A" and "B" give "A•B", while a
            // department alone gives "B".
            if ("" != jg) {
                jg += "•"
            }
            jg += "${data.department[0]}"
        }
        tvJg.text = jg

        // 职务
        var zc = ""
        // Only the first title entry is shown. An empty first entry leaves the view blank, which
        // also clears a recycled row.
        if (data?.professional_title != null
                && !data.professional_title.isEmpty()
                && data.professional_title[0] != "") {
            zc = "${data.professional_title[0]}"
        }
        tvZw.text = zc

    }
}
