/*
 * Paged list of followed users: page and mlist are shared by loading, refreshing and the follow
 * buttons. Every follow or unfollow reply, and every pull-to-refresh, reloads from page one;
 * load-more asks for the next page and appends.
 */
package com.org.nongke.ui.mine.activity

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.mine.MyAttentionContract
import com.org.nongke.model.bean.MyAttentionBean
import com.org.nongke.model.bean.MyAttentionContent
import com.org.nongke.presenter.mine.MyAttentionPresenter
import com.org.nongke.ui.mine.adapter.MyAttentionAdapter
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.mycollection_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 我的关注: the users I follow, page by page; a row's button unfollows or follows again.
 */
class MyAttentionActivity : RootActivity<MyAttentionPresenter>(), MyAttentionContract.View, OnRefreshLoadMoreListener {

    /**
     * If the preference or its user id is null this becomes the text "null", which is then sent as
     * the follower id.
     */
    val uid by lazy { SharedPreferenceUtil.getInstance(this)?.mUserId.toString() }
    var myAttentionAdapter: MyAttentionAdapter? = null
    var page = 1
    /**
     * The adapter is built over this same list, so clearing or adding here changes what it shows.
     */
    var mlist: MutableList<MyAttentionContent> = mutableListOf()

    override val layout: Int = R.layout.mycollection_layout

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title.text = "我的关注"
        ll_left.setOnClickListener { finish() }
        mycollection_srl.setOnRefreshLoadMoreListener(this)
        mycollection_rcv.layoutManager = LinearLayoutManager(this)
        mycollection_rcv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        myAttentionAdapter = MyAttentionAdapter(R.layout.attention_my_layout, mlist)
        mycollection_rcv.adapter = myAttentionAdapter
        myAttentionAdapter!!.setOnItemClickListener { _, view, position ->
            val followeeId = mlist[position].followee_id!!
            // The button's own text picks the action: "关注" sends a follow request as a JSON body,
            // any other text an unfollow with a plain map.
            if ("关注" == view.findViewById<TextView>(R.id.attentionmy_tvgz).text.toString()) {
                val map = hashMapOf<String, Any>("follower_id" to uid, "followee_id" to followeeId)
                mPresenter.getAttention(RequestBody.create(App.JSON, JsonUtils.toJson(map)))
            } else {
                mPresenter.getCancelAttention(hashMapOf<String, Any>("follower_id" to uid, "followee_id" to followeeId))
            }
        }
        stateLoading()
        loadList()
    }

    private fun loadList() {
        mPresenter.getMyAttentionList(hashMapOf<String, Any>("page" to page, "follower_id" to uid))
    }

    private fun reload() {
        page = 1
        mlist.clear()
        // Notified right away so the old rows vanish before the first page arrives.
        myAttentionAdapter?.notifyDataSetChanged()
        loadList()
    }

    override fun getMyAttentionSuccess(bean: MyAttentionBean) {
        // The first page decides between the list and the empty picture; later pages append.
        if (page == 1) {
            mycollection_rcv.visibility = if (bean.content.isNotEmpty()) View.VISIBLE else View.GONE
            empty_iv.visibility = if (bean.content.isNotEmpty()) View.GONE else View.VISIBLE
        }
        mlist.addAll(bean.content)
        // Example: after page 1 with 10 users and page 2 with 5, mlist holds all 15 in order.
        myAttentionAdapter!!.setNewData(mlist)
    }

    override fun getAttentionSuccess(t: JSONObject) = reload()

    override fun getCancelAttentionSuccess(t: JSONObject) = reload()

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reload()
        // The refresh indicator is closed right after the request is sent, without waiting for the
        // reply.
        mycollection_srl.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number goes up before the request; finishLoadMore is called at once, not when
        // the reply comes.
        page++
        loadList()
        mycollection_srl.finishLoadMore()
    }
}
