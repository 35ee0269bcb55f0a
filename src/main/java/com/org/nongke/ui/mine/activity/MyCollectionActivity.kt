/*
 * Shows the signed-in user's collected items in a paged, pull-to-refresh list. Tapping a row opens
 * a detail screen for that item, and clicking a child view in a row removes the item from the
 * collection. initEventAndData wires up the list and asks the presenter for page 1. The
 * presenter's success callback, getMyCollection2Success, turns each returned entry into a
 * MyCollectionAllBean and appends it to mlist, which the adapter shares. Refresh resets page to 1
 * and empties mlist; load-more increments page. A cancel first stores the row index through
 * setIsposition, and getCancelCollection2 later removes that index when the response arrives.
 */
package com.org.nongke.ui.mine.activity

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.org.nongke.R
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.mine.MyCollectionContract
import com.org.nongke.model.bean.MyCollectionAllBean
import com.org.nongke.model.bean.MyCollectionTwoBean
import com.org.nongke.presenter.mine.MyCollectionPresenter
import com.org.nongke.ui.home.activity.ArticleDeActivity
import com.org.nongke.ui.home.activity.ConferenceDeActivity
import com.org.nongke.ui.home.activity.InstitutionDeActivity
import com.org.nongke.ui.home.activity.JournalDeActivity
import com.org.nongke.ui.home.activity.NewsDeActivity
import com.org.nongke.ui.home.activity.PatentDeActivity
import com.org.nongke.ui.home.activity.ProjectDeActivity
import com.org.nongke.ui.home.activity.ReportDeActivity
import com.org.nongke.ui.home.activity.ScienceDeActivity
import com.org.nongke.ui.home.activity.StandardDeActivity
import com.org.nongke.ui.mine.adapter.MyCollectionAdapter
import com.org.nongke.util.SharedPreferenceUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.json.JSONObject

class MyCollectionActivity: RootActivity<MyCollectionPresenter>(), MyCollectionContract.View, OnRefreshLoadMoreListener {
    private var myCollectionAdapter: MyCollectionAdapter? = null
    /**
     * Read on first use, and the same value is sent both when listing and when cancelling.
     */
    private val uid: String by lazy { SharedPreferenceUtil.getInstance(this)?.mUserId.toString() }
    /**
     * One-based page number, sent as "page" by setMyCollection2Data.
     */
    private var page = 1
    private var collectType = ""
    /**
     * Index of the row whose cancel request is pending, -1 until the first cancel click;
     * getCancelCollection2 reads it after the request returns.
     */
    private var isposition = -1
    private var type = ""
    override val layout = R.layout.mycollection_layout
    /**
     * This one list instance is given to the adapter at construction and again through setNewData,
     * so changing it changes what the adapter shows.
     */
    val mlist = mutableListOf<MyCollectionAllBean>()
    /**
     * Results are appended, not swapped in, so later pages follow earlier ones; 10 rows from page
     * 1 plus 10 from page 2 leave 20 in mlist. A null bean changes nothing, while null or empty
     * content still re-sends the current list to the adapter.
     */
    override fun getMyCollection2Success(bean: MyCollectionTwoBean?) {
        if(bean!=null){
            if(bean.content!=null&&!bean.content.isEmpty()){
                for(i in 0 until bean.content.size){
                    val allCollectionBean = MyCollectionAllBean(
                            bean.content[i].resource_title,
                            bean.content[i].browse_count,
                            bean.content[i].collect_count,
                            bean.content[i].collect_date,
                            bean.content[i].resource_type,
                            bean.content[i].resource_id,
                            bean.content[i].resource_type_remark,
                            bean.content[i].collect_author_id)
                    mlist.add(allCollectionBean)
                }
            }
            // The adapter is only created in initEventAndData, so this callback depends on that
            // having run.
            myCollectionAdapter!!.setNewData(mlist)
        }
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, so the call fetches the next page and its rows
        // are appended.
        page++
        setMyCollection2Data()
        // The load-more indicator is closed as soon as the request is sent, without waiting for
        // the callback.
        findViewById<SmartRefreshLayout>(R.id.mycollection_srl).finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Old rows are dropped and the view is notified before page 1 is requested; otherwise the
        // callback would append page 1 after the rows already shown.
        mlist.clear()
        myCollectionAdapter?.notifyDataSetChanged()
        setMyCollection2Data()
        findViewById<SmartRefreshLayout>(R.id.mycollection_srl).finishRefresh()
    }
    /**
     * Kept in a field because the cancel response arrives later through getCancelCollection2,
     * which needs the row index.
     */
    fun setIsposition(position: Int){
        isposition = position
    }
    override fun initInject() {
        activityComponent.inject(this)
        // The presenter field is only filled by the injection, so attachView must come after it.
        mPresenter.attachView(this)
    }
    /**
     * Builds a relative request path. For example, uid "7", rid "42" and aid ["a","b"] give
     * "api/v1/favlists?uid=7&rid=42&aid=a&aid=b". An empty aid list adds no aid parameters.
     */
    fun setCancelData2(aid:MutableList<String>,rid:String){
        var param = "api/v1/favlists?uid=${uid}&rid=${rid}"
        if(!aid.isEmpty()){
            for (i in 0 until aid.size){
                param += "&aid=${aid[i]}"
            }
        }
        mPresenter.getCancelCollection2(param)
    }
    /**
     * The response body is not read; the row removed is the one recorded through setIsposition.
     */
    override fun getCancelCollection2(json: JSONObject?) {
        mlist.removeAt(isposition)
        myCollectionAdapter!!.setNewData(mlist)
    }
    override fun initEventAndData(){
        super.initEventAndData()
        findViewById<TextView>(R.id.tv_title).text = "我的收藏"
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        // This activity handles both pull-to-refresh and load-more for the same list.
        findViewById<SmartRefreshLayout>(R.id.mycollection_srl).setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.mycollection_rcv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mycollection_rcv).addItemDecoration(DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL))
        myCollectionAdapter = MyCollectionAdapter(R.layout.mycollection_item_layout,mlist)
        findViewById<RecyclerView>(R.id.mycollection_rcv).adapter = myCollectionAdapter
        findViewById<RecyclerView>(R.id.mycollection_rcv)?.addOnItemTouchListener(object : SimpleClickListener() {
            // A click on a row's cancel icon records the row and removes it from the collection.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                stateLoading()
                setIsposition(position)
                // A null author_id becomes an empty list, so no aid parameters are sent; the row's
                // id is passed as rid.
                setCancelData2(if(mlist.get(position).author_id!=null) mlist.get(position).author_id!! else mutableListOf<String>(),mlist.get(position).id.toString())
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Types are matched as exact, case-sensitive strings ("Science" is capitalised),
                // and a row whose type matches none opens nothing. Institutions pass their id
                // under "did", and news also passes its name as "title".
                when{
                    "article"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,ArticleDeActivity::class.java).putExtra("id",mlist.get(position).id))
                    "news"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,NewsDeActivity::class.java).putExtra("id",mlist.get(position).id).putExtra("title",mlist.get(position).name))
                    "project"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,ProjectDeActivity::class.java).putExtra("id",mlist.get(position).id))
                    "patent"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,PatentDeActivity::class.java).putExtra("id",mlist.get(position).id))
                    "journal"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,JournalDeActivity::class.java).putExtra("id",mlist.get(position).id))
                    "report"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,ReportDeActivity::class.java).putExtra("id",mlist.get(position).id))
                    "standard"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,StandardDeActivity::class.java).putExtra("id",mlist.get(position).id))
                    "conference"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,ConferenceDeActivity::class.java).putExtra("id",mlist.get(position).id))
                    "Science"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,ScienceDeActivity::class.java).putExtra("id",mlist.get(position).id))
                    "institution"==mlist.get(position).type->startActivity(Intent(this@MyCollectionActivity,InstitutionDeActivity::class.java).putExtra("did",mlist.get(position).id))
                }
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }
        })
        // The loading state is shown and the first page is requested once all listeners are in
        // place.
        stateLoading()
        setMyCollection2Data()
    }

    /**
     * Only page and uid are sent; the presenter reports back through getMyCollection2Success.
     */
    fun setMyCollection2Data(){
        val map = HashMap<String,Any>()
        map["page"] = page
        map["uid"] = uid
        mPresenter.getMyCollection2List(map)
    }
}
