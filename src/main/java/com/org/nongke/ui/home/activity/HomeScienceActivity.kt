/*
 * Shows a paged list of news items with pull-to-refresh and load-more, and opens a detail screen
 * when a row is tapped. setDataList sends the current page and the app id to the presenter.
 * getScienceListSuccess then appends the returned items to mList, which the adapter also displays.
 * onLoadMore moves to the next page, and onRefresh goes back to page 1 with an emptied list.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.home.contract.ScienceContract
import com.org.nongke.model.bean.Content
import com.org.nongke.model.bean.ScienceListBean
import com.org.nongke.presenter.home.SciencePresenter
import com.org.nongke.ui.home.adapter.ScienceAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HomeScienceActivity : RootActivity<SciencePresenter>(), ScienceContract.View, OnRefreshLoadMoreListener {


    override val layout: Int
        get() = R.layout.science_layout

    /**
     * The page number is 1-based. It is sent with every request, goes up by one on load-more and
     * returns to 1 on refresh.
     */
    var page = 1

    var scienceAdapter: ScienceAdapter? = null

    /**
     * The adapter displays this list and the click handler indexes into it, so row positions match
     * only while both use this same list.
     */
    var mList: MutableList<Content> = ArrayList()

    override fun initInject() {

        activityComponent.inject(this)
        mPresenter.attachView(this)

    }

    override fun initEventAndData() {
        super.initEventAndData()
        findViewById<TextView>(R.id.tv_title)?.setText("农科快讯")

        findViewById<SmartRefreshLayout>(R.id.science_srl).setOnRefreshLoadMoreListener(this)


        findViewById<RecyclerView>(R.id.science_rcv).layoutManager = LinearLayoutManager(this)
        scienceAdapter = ScienceAdapter(R.layout.home_dt_item_layout, mList)
        findViewById<RecyclerView>(R.id.science_rcv).adapter = scienceAdapter

        scienceAdapter!!.setOnItemClickListener { adapter, view, i ->
            startActivity(Intent(getActivity(), NewsDeActivity::class.java).putExtra("id", mList[i].id).putExtra("title", mList[i].title))

        }
        stateLoading()
        setDataList()

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
    }

    override fun getScienceListSuccess(bean: ScienceListBean?) {

        // New items are appended rather than replacing the list, so load-more pages accumulate. A
        // null bean throws here.
        mList.addAll(bean!!.content)

        scienceAdapter!!.setNewData(mList)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // The page goes up before the request is sent. finishLoadMore is called right after
        // sending, not when the data arrives.
        page++
        setDataList()
        findViewById<SmartRefreshLayout>(R.id.science_srl).finishLoadMore()

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        page = 1
        // Clearing before the request matters because the success callback appends to mList, so a
        // refresh would otherwise stack page 1 onto the old rows. The adapter is told, so no stale
        // row stays on screen.
        mList.clear()
        scienceAdapter?.notifyDataSetChanged()

        setDataList()
        // As with load-more, the refresh indicator stops as soon as the request is issued.
        findViewById<SmartRefreshLayout>(R.id.science_srl).finishRefresh()
    }

    fun setDataList() {
        // A LinkedHashMap keeps insertion order, so "page" comes before "source".
        val map = LinkedHashMap<String, Any>()
        map["page"] = page
        map["source"] = Constants.APPID

        mPresenter.getScienceListList(map)


    }
}
