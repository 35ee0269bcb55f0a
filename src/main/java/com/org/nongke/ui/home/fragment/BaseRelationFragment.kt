/*
 * Shows up to five related entries from an ArticleDeRelationBean in a vertical list and opens a
 * detail screen when one is tapped. newInstance stores the bean in the fragment arguments, and
 * initEventAndData reads it back. initEventAndData copies the leading items into mlist and builds
 * one ArticleRelationAdapter whose row layout depends on the bean title. The click handler picks
 * the target activity from the same title and passes the tapped item's id, plus its title in one
 * case.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.base.SimpleFragment
import com.org.nongke.model.bean.AriticleBean
import com.org.nongke.model.bean.ArticleDeRelationBean
import com.org.nongke.ui.home.activity.ArticleDeActivity
import com.org.nongke.ui.home.activity.ConferenceDeActivity
import com.org.nongke.ui.home.activity.JournalDeActivity
import com.org.nongke.ui.home.activity.NewsDeActivity
import com.org.nongke.ui.home.activity.PatentDeActivity
import com.org.nongke.ui.home.activity.ProjectDeActivity
import com.org.nongke.ui.home.activity.ReportSearchDeActivity
import com.org.nongke.ui.home.activity.StandardDeActivity
import com.org.nongke.ui.home.adapter.ArticleRelationAdapter
import com.org.nongke.ui.mine.activity.AcademicActivity
import kotlinx.android.synthetic.main.base_relationfg_layout.*

class BaseRelationFragment : SimpleFragment() {

    // Created on the first initEventAndData call; later calls only refresh it.
    var articleAdapter: ArticleRelationAdapter? = null
    // Backing list handed to the adapter, so it is refilled in place rather than replaced.
    var mlist = mutableListOf<AriticleBean>()
    var bean: ArticleDeRelationBean? = null

    override fun getLayoutId(): Int {
        return R.layout.base_relationfg_layout
    }

    // Stores the bean under the key "bean", which initEventAndData reads back; it is called on an
    // existing instance to get a new fragment.
    fun newInstance(bean: ArticleDeRelationBean): BaseRelationFragment {
        val fragment = BaseRelationFragment()
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        fragment.arguments = bundle
        return fragment
    }

    override fun initEventAndData() {
        // The cast relies on newInstance having stored this type under the same key.
        bean = arguments?.getSerializable("bean") as ArticleDeRelationBean
        fg_relation_rcv.layoutManager = LinearLayoutManager(mContext)
        fg_relation_rcv.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        // Clearing before refilling keeps items from repeating when initialization runs again.
        mlist.clear()
        // Show at most the first five related items
        bean?.list?.let { list ->
            if (list.size >= 5) {
                // For example, a list of 8 items contributes indices 0 to 4, while a list of 3 is
                // copied whole by the else branch.
                for (i in 0..4) {
                    mlist.add(list[i])
                }
            } else {
                mlist.addAll(list)
            }
        }
        if (articleAdapter == null) {
            // The title picks the row layout, and any title not listed falls back to the last
            // layout; the title is also passed to the adapter.
            articleAdapter = when (bean?.title) {
                "机构" -> ArticleRelationAdapter(R.layout.articlerelation_jg_layout, bean!!.title, mlist)
                "学者" -> ArticleRelationAdapter(R.layout.articlerelation_xz_layout, bean!!.title, mlist)
                "专利" -> ArticleRelationAdapter(R.layout.articlerelation_zl_layout, bean!!.title, mlist)
                "项目" -> ArticleRelationAdapter(R.layout.articlerelation_xm_layout, bean!!.title, mlist)
                else -> ArticleRelationAdapter(R.layout.articlerelation_lw_layout, bean!!.title, mlist)
            }
        } else {
            // The existing adapter already holds mlist, so a refresh is enough to show the
            // refilled contents.
            articleAdapter!!.notifyDataSetChanged()
        }
        fg_relation_rcv.adapter = (articleAdapter)
        // j indexes mlist, whose entries are the leading items of bean.list, so the same index is
        // valid in both lists.
        articleAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>, _: View, j: Int ->
            val intent = run {
                // A title with no case returns from the listener, so tapping a row starts nothing.
                when (bean?.title) {
                    "论文" -> Intent(mContext, ArticleDeActivity::class.java)
                    "专利" -> Intent(mContext, PatentDeActivity::class.java)
                    "项目" -> Intent(mContext, ProjectDeActivity::class.java)
                    "标准" -> Intent(mContext, StandardDeActivity::class.java)
                    "报告" -> Intent(mContext, ReportSearchDeActivity::class.java)
                    "会议" -> Intent(mContext, ConferenceDeActivity::class.java)
                    "期刊" -> Intent(mContext, JournalDeActivity::class.java)
                    "资讯" -> Intent(mContext, NewsDeActivity::class.java)
                    "学者" -> Intent(mContext, AcademicActivity::class.java)
                    else -> return@setOnItemClickListener
                }
            }
            // Only this title also sends the item title along with its id.
            if (bean!!.title == "资讯") {
                intent.putExtra("id", bean!!.list[j].id)
                intent.putExtra("title", bean!!.list[j].title)
            } else {
                intent.putExtra("id", bean!!.list[j].id)
            }
            startActivity(intent)
        }
    }

}
