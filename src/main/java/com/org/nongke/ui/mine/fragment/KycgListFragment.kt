package com.org.nongke.ui.mine.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.BasePresenter
import com.org.nongke.base.RootFragment
import com.org.nongke.util.JsonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.RequestBody

/**
 * A paged list of the results of the scholar or institution whose "id" is in the arguments:
 * pulling down reloads, pulling up loads the next page, a tap opens the result.
 */
abstract class KycgListFragment<P : BasePresenter<*>, T> : RootFragment<P>(), OnRefreshLoadMoreListener {

    protected val items = mutableListOf<T>()
    private var page = 1

    protected abstract val adapter: BaseQuickAdapter<T, BaseViewHolder>

    /** Asks the presenter for one page; the body holds the page number. */
    protected abstract fun request(id: String, body: RequestBody)

    protected abstract fun detailOf(item: T): Intent

    override fun getLayoutId(): Int = R.layout.mine_list_layout

    override fun initEventAndData() {
        super.initEventAndData()
        val list = requireView().findViewById<RecyclerView>(R.id.mine_list_rcv)
        list.layoutManager = LinearLayoutManager(mContext)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> startActivity(detailOf(items[position])) }
        (viewMain as SmartRefreshLayout).setOnRefreshLoadMoreListener(this)
        load()
    }

    private fun load() {
        val params = hashMapOf<String, Any>("page" to page)
        request(arguments?.getString("id").orEmpty(), RequestBody.create(App.JSON, JsonUtils.toJson(params)))
    }

    /** Shows a page: the first one replaces the rows, later ones are appended. */
    protected fun showPage(content: List<T>?) {
        if (page == 1) items.clear()
        items.addAll(content.orEmpty())
        adapter.setNewData(items)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        load()
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        load()
        refreshLayout.finishLoadMore()
    }
}
