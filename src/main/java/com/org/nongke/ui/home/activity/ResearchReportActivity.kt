/*
 * Lists all reports page by page inside a SmartRefreshLayout. Pull-to-refresh resets to page 1 and
 * clears the list, and load-more raises the page; both then request through setDataList. Each
 * reply is appended to mList, which the adapter also holds, and the whole list is set again.
 * Tapping a row opens ReportDeActivity with that row's id.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.home.contract.ResearchReportContract
import com.org.nongke.model.bean.HomeReportBean
import com.org.nongke.model.bean.ResearchReportBean
import com.org.nongke.presenter.home.ResearchReportPresenter
import com.org.nongke.ui.home.adapter.HomeReportAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 报告全部列表（首页报告“更多”），分页加载，点击进入报告详情
 */
class ResearchReportActivity : RootActivity<ResearchReportPresenter>(), ResearchReportContract.View, OnRefreshLoadMoreListener {

    override val layout: Int
        get() = R.layout.science_layout

    /**
     * One-based page number sent as "page"; refresh resets it and load-more advances it.
     */
    var page = 1

    var reportAdapter: HomeReportAdapter? = null

    /**
     * The same list object is shown by the adapter and read by the click handler, so positions
     * match.
     */
    var mList: MutableList<HomeReportBean> = ArrayList()

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        findViewById<TextView>(R.id.tv_title)?.text = "报告"
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.science_srl).setOnRefreshLoadMoreListener(this)

        val recyclerView = findViewById<RecyclerView>(R.id.science_rcv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        reportAdapter = HomeReportAdapter(R.layout.home_report_layout, mList)
        recyclerView.adapter = reportAdapter
        // Position i indexes mList directly, which holds exactly what the adapter shows.
        reportAdapter!!.setOnItemClickListener { _, _, i ->
            startActivity(Intent(this, ReportDeActivity::class.java).putExtra("id", mList[i].id))
        }
        stateLoading()
        setDataList()
    }

    override fun getResearchReportListSuccess(bean: ResearchReportBean?) {
        // Both spinners are stopped on every reply, whichever gesture started the request.
        findViewById<SmartRefreshLayout>(R.id.science_srl).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.science_srl).finishLoadMore()
        // Rows are appended: a page of 10 followed by another 10 shows 20 rows; null content adds
        // nothing.
        bean?.content?.let { mList.addAll(it) }
        reportAdapter!!.setNewData(mList)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so setDataList sends the next page, for example 1 becomes 2.
        page++
        setDataList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Cleared before the request so the page-1 reply replaces the rows instead of being
        // appended after them.
        mList.clear()
        setDataList()
    }

    fun setDataList() {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["source"] = Constants.APPID
        mPresenter.getResearchReportListList(map)
    }
}
