/*
 * Shows up to five items of one result group (a FruitsBean) as a vertical list, choosing each row
 * layout by the group's title, and opens a matching detail screen when a row is tapped.
 * newInstance packs the bean into the fragment arguments. initEventAndData then reads the bean
 * back, copies a prefix of its content into mlist, switches between the empty image and the list,
 * builds or refreshes the adapter, and attaches the click handler.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.org.nongke.R
import com.org.nongke.base.SimpleFragment
import com.org.nongke.model.bean.FruitsBean
import com.org.nongke.model.bean.FruitsContent
import com.org.nongke.ui.home.activity.ArticleDeActivity
import com.org.nongke.ui.home.activity.AwardsDeActivity
import com.org.nongke.ui.home.activity.InstitutionDeActivity
import com.org.nongke.ui.home.activity.MonographDeActivity
import com.org.nongke.ui.home.activity.PatentDeActivity
import com.org.nongke.ui.home.activity.ReportSearchDeActivity
import com.org.nongke.ui.home.activity.SoftwareDeActivity
import com.org.nongke.ui.home.adapter.ProjectCgAdapter
import com.org.nongke.ui.mine.activity.AcademicActivity
import kotlinx.android.synthetic.main.base_relationfg_layout.*

class BaseCgFragment : SimpleFragment() {

    // Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
    // pointing at the same list object.
    var mlist: MutableList<FruitsContent> = mutableListOf()

    // Built only while null, so the row layout is fixed by the title seen on that first pass;
    // later passes only notify it of data changes.
    var articleAdapter: ProjectCgAdapter? = null

    override fun getLayoutId(): Int = R.layout.base_relationfg_layout

    var bean: FruitsBean? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Stores the bean under the "bean" key, which is the key initEventAndData reads it back from.
    fun newInstance(bean: FruitsBean): BaseCgFragment {
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        val baseCgFragment = BaseCgFragment()
        baseCgFragment.arguments = bundle
        return baseCgFragment
    }

    override fun initEventAndData() {
        // Expects the fragment to have been created through newInstance so that the arguments hold
        // a FruitsBean under "bean".
        bean = arguments?.getSerializable("bean") as FruitsBean

        fg_relation_rcv.layoutManager = LinearLayoutManager(
                mContext
        )

        // Adds a vertical divider between rows of the list.
        fg_relation_rcv.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))

        mlist.clear()
        // Show at most the first five items
        bean?.content?.let {
            // With 8 content items, indices 0 to 4 are copied; with 3 items, all three are copied;
            // with null content, mlist stays empty and the empty image is shown.
            if (it.size >= 5) {
                for (i in 0 until 5) mlist.add(it[i])
            } else {
                mlist.addAll(it)
            }
        }


        // The empty image and the list are mutually exclusive: exactly one of them is visible.
        if (mlist.size > 0) {
            empty_iv.visibility = View.GONE
            fg_relation_rcv.visibility = View.VISIBLE
        } else {
            empty_iv.visibility = View.VISIBLE
            fg_relation_rcv.visibility = View.GONE
        }




        if (articleAdapter == null) {

            // 专利, 参与人员 and 参与机构 each get their own row layout; 专著, 软件著作权 and 获奖 share
            // project_monograph_layout; any other title, such as 论文 or 报告, falls back to
            // articlerelation_lw_layout.
            articleAdapter = when (bean?.title) {
                "专利" -> {
                    ProjectCgAdapter(
                            R.layout.articlerelation_zl_layout,
                            bean!!.title,
                            mlist
                    )
                }
                "专著" -> {
                    ProjectCgAdapter(
                            R.layout.project_monograph_layout,
                            bean!!.title,
                            mlist
                    )
                }
                "软件著作权" -> {
                    ProjectCgAdapter(
                            R.layout.project_monograph_layout,
                            bean!!.title,
                            mlist
                    )
                }
                "获奖" -> {
                    ProjectCgAdapter(
                            R.layout.project_monograph_layout,
                            bean!!.title,
                            mlist
                    )
                }
                "参与人员" -> {
                    ProjectCgAdapter(
                            R.layout.articlerelation_xz_layout,
                            bean!!.title,
                            mlist
                    )
                }
                "参与机构" -> {
                    ProjectCgAdapter(
                            R.layout.articlerelation_jg_layout,
                            bean!!.title,
                            mlist
                    )
                }
                else -> {
                    ProjectCgAdapter(
                            R.layout.articlerelation_lw_layout,
                            bean!!.title,
                            mlist
                    )
                }
            }
        } else {
            // The adapter already holds mlist, which was just refilled, so a notify is enough to
            // redraw the rows.
            articleAdapter!!.notifyDataSetChanged()
        }
        // Reassigned on both paths so the RecyclerView always shows the current adapter.
        fg_relation_rcv.adapter = articleAdapter

        // position indexes bean.content directly; this lines up with the shown rows because mlist
        // is the leading part of content. For example, tapping row 2 opens content[2]. Titles with
        // no branch here ignore taps. 论文 and 会议论文 both open ArticleDeActivity, and 参与机构 passes the
        // id under "did" while every other branch uses "id".
        articleAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (bean?.title) {
                "专利" -> startActivity(
                        Intent(mContext, PatentDeActivity::class.java).putExtra(
                                "id",
                                bean!!.content[position].id
                        )
                )
                "软件著作权" -> startActivity(
                        Intent(mContext, SoftwareDeActivity::class.java).putExtra(
                                "id",
                                bean!!.content[position].id
                        )
                )
                "论文" -> startActivity(
                        Intent(mContext, ArticleDeActivity::class.java).putExtra(
                                "id",
                                bean!!.content[position].id
                        )
                )
                "会议论文" -> startActivity(
                        Intent(mContext, ArticleDeActivity::class.java).putExtra(
                                "id",
                                bean!!.content[position].id
                        )
                )
                "获奖" -> startActivity(
                        Intent(mContext, AwardsDeActivity::class.java).putExtra(
                                "id",
                                bean!!.content[position].id
                        )
                )
                "专著" -> startActivity(
                        Intent(mContext, MonographDeActivity::class.java).putExtra(
                                "id",
                                bean!!.content[position].id
                        )
                )
                "报告" -> startActivity(
                        Intent(mContext, ReportSearchDeActivity::class.java).putExtra(
                                "id",
                                bean!!.content[position].id
                        )
                )
                "参与人员" -> startActivity(
                        Intent(mContext, AcademicActivity::class.java).putExtra(
                                "id",
                                bean!!.content[position].id
                        )
                )
                "参与机构" -> startActivity(
                        Intent(mContext, InstitutionDeActivity::class.java).putExtra(
                                "did",
                                bean!!.content[position].id
                        )
                )
            }
        }
    }

}
