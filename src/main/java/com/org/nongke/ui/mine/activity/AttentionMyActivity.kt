/*
 * Shows a paged list of the users who follow the current user, with a follow or unfollow button on
 * each row. setAttentionList asks the presenter for one page, and getAttentionMySuccess appends
 * each reply to mlist, the same list the adapter displays. Load-more asks for the next page.
 * Pull-to-refresh, and a follow or unfollow that succeeds, both reset to page 1 and clear mlist
 * before reloading, so the rows are rebuilt from the server's answers.
 */
package com.org.nongke.ui.mine.activity

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.mine.AttentionMyContract
import com.org.nongke.model.bean.AttentionMyBean
import com.org.nongke.model.bean.AttentionMyContent
import com.org.nongke.presenter.mine.AttentionMyPresenter
import com.org.nongke.ui.mine.adapter.AttentionMyAdapter
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.mycollection_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

class AttentionMyActivity : RootActivity<AttentionMyPresenter>(),AttentionMyContract.View,OnRefreshLoadMoreListener{

    /**
     * Read from shared preferences once, on first use. The same id is the followee in list queries
     * and the follower in follow and unfollow requests.
     */
    val uid by lazy { SharedPreferenceUtil.getInstance(this)?.mUserId.toString() }
    var attentionMyAdapter : AttentionMyAdapter?= null
    /**
     * One-based page number sent with each list request. Load-more increments it, and every full
     * reload sets it back to 1.
     */
    var page = 1
    /**
     * The adapter is built on this list, so clicks index into it by position and each page is
     * appended here.
     */
    var mlist : MutableList<AttentionMyContent>  = mutableListOf()

    override fun getAttentionMySuccess(bean: AttentionMyBean?) {
        if (bean != null) {
            // Only the first page decides between the list and the empty image. Later pages keep
            // the list visible, even when they come back empty.
            if (page == 1){
                if (bean.content.isNotEmpty()){
                    mycollection_rcv.visibility = View.VISIBLE
                    empty_iv.visibility = View.GONE
                }else{
                    mycollection_rcv.visibility = View.GONE
                    empty_iv.visibility = View.VISIBLE
                }
            }else{
                mycollection_rcv.visibility = View.VISIBLE
            }
            // Pages are appended, not swapped in: after two pages of 10 rows, a third page of 10
            // leaves 30 rows.
            mlist.addAll(bean.content)
            attentionMyAdapter!!.setNewData(mlist)
        }
    }

    /**
     * Requests the next page. The load-more footer is closed as soon as the request is sent, not
     * when the reply arrives.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        setAttentionList()
        mycollection_srl.finishLoadMore()
    }

    /**
     * After a successful follow, the whole list is reloaded from page 1, so every row's button
     * shows the server's current state.
     */
    override fun getAttentionSuccess(jsonObject: JSONObject?) {
        page =1
        mlist.clear()
        attentionMyAdapter?.notifyDataSetChanged()
        setAttentionList()
    }

    /**
     * Rows are cleared and the adapter notified before page 1 is requested, so old rows are gone
     * while the new page loads.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mlist.clear()
        attentionMyAdapter?.notifyDataSetChanged()
        setAttentionList()
        mycollection_srl.finishRefresh()
    }

    /**
     * Builds a JSON body in which the current user is the follower and the given user is the
     * followee.
     */
    fun setAttention(followee_id : String){
        val map: HashMap<String, Any> = HashMap()
        map["follower_id"] = uid
        map["followee_id"] = followee_id
        val toJson = JsonUtils.toJson(map)
        val body = RequestBody.create(App.JSON, toJson)
        mPresenter.getAttention(body)
    }

    /**
     * An unfollow that succeeds triggers the same full reload as a follow.
     */
    override fun getCancelAttentionSuccess(jsonObject: JSONObject?) {
        page =1
        mlist.clear()
        attentionMyAdapter?.notifyDataSetChanged()
        setAttentionList()
    }

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title.text = "关注我的"
        ll_left.setOnClickListener {
            finish()
        }
        mycollection_srl.setOnRefreshLoadMoreListener(this)
        mycollection_rcv.layoutManager = LinearLayoutManager(this)
        mycollection_rcv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        attentionMyAdapter = AttentionMyAdapter(R.layout.attention_my_layout,mlist)
        mycollection_rcv.adapter = attentionMyAdapter
        // The row's current button text picks the request: "关注" sends a follow, and any other text
        // sends an unfollow. The row's follower_id is the target, because every row is someone who
        // follows the current user.
        attentionMyAdapter!!.setOnItemClickListener { _, view, position ->
            val tv = view.findViewById<TextView>(R.id.attentionmy_tvgz)
            if ("关注" == tv.text.toString()){
                setAttention(mlist[position].follower_id!!)
            }else{
                setCancelAttention(mlist[position].follower_id!!)
            }
        }
        // Shows the loading state, then requests page 1 when the screen opens.
        stateLoading()
        setAttentionList()
    }

    /**
     * Unlike setAttention, which posts a JSON body, the unfollow request is passed as a plain
     * map.
     */
    fun setCancelAttention(followee_id : String){
        val map: HashMap<String, Any> = HashMap()
        map["follower_id"] = uid
        map["followee_id"] = followee_id
        mPresenter.getCancelAttention(map)
    }

    override val layout: Int = R.layout.mycollection_layout


    /**
     * followee_id is the current user, so each call returns one page of the people who follow
     * them.
     */
    fun setAttentionList(){
        val map : HashMap<String,Any> = HashMap()
        map["page"] = page
        map["followee_id"] = uid
        mPresenter.getAttentionMyList(map)
    }
}
