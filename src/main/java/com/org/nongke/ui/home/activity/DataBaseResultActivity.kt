/*
 * Runs a paged database search screen. Typing a search, choosing a sort in the popup or returning
 * filters from the filter screen each reset to page 1, clear the list and call getRequestData,
 * which sends every current query field to the presenter. Replies arrive in
 * getDataBaseResultListSuccess. It appends them to mDataList, builds the list adapter on the first
 * reply and rebuilds the filter groups from the reply's agg data. Like and collect taps flip the
 * row's flag at once and send a request, and the matching success callback then swaps the icon on
 * the last tapped row's TextView.
 */
package com.org.nongke.ui.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.org.nongke.R
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.MuseumCollectionContract
import com.org.nongke.model.bean.ConditionList
import com.org.nongke.model.bean.DataBaseResult
import com.org.nongke.model.bean.DataBaseResultBean
import com.org.nongke.model.bean.MuseumCollectionResponse
import com.org.nongke.model.bean.ScreenBean
import com.org.nongke.presenter.home.MuseumCollectionPresenter
import com.org.nongke.ui.home.adapter.DatabaseResultListAdapter
import com.org.nongke.ui.home.adapter.SortAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.SortOptionUtil
import com.org.nongke.util.showToast
import com.org.nongke.widgit.PopupWindowCompat
import kotlinx.android.synthetic.main.activity_database_result_layout.*
import kotlinx.android.synthetic.main.research_pop_layout.view.*
import java.io.Serializable

class DataBaseResultActivity : RootActivity<MuseumCollectionPresenter>(), MuseumCollectionContract.View {
    override val layout: Int = R.layout.activity_database_result_layout

    /**
     * Page sent with the next request. Every new query sets it back to 1, and load more raises it
     * by one so the next page is appended to mDataList.
     */
    private var page = 1
    private var searchId: String = ""
    private var infoListAdapter: DatabaseResultListAdapter? = null
    private var sortAdapter: SortAdapter? = null
    /**
     * Index of the chosen sort option, passed to SortOptionUtil.getDescendingSorts to build the
     * options shown in the popup.
     */
    private var sortposition = 0
    private var popupWindow: PopupWindowCompat? = null
    /**
     * Read once when the activity object is created, and sent with the list, like and collect
     * requests.
     */
    private var userId: String = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()//用户id
    private var likeDrawableText: TextView? = null
    private var collectDrawableText: TextView? = null
    private var sortField: String = "date"//排序方式
    private var searchField: String = ""//搜索字段
    private var searchValue: String = ""//搜索内容
    private var facetField = ""//筛选条件名称
    private var facetValue = ""//筛选条件对应值
    /**
     * Request code for the filter screen; onActivityResult acts only on results that carry it.
     */
    private val SCREEN_CODE = 8893

    /**
     * Passed to the adapter as its data, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private var mDataList: MutableList<DataBaseResult> = ArrayList()

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // The starting search text comes from the intent's txt extra and is shown in the search
        // field.
        searchValue = intent.getStringExtra("txt")
        searchreport_et_search.setText(searchValue)
        tv_title?.text = resources.getString(R.string.database)
        initListener()
        // Shows the loading state before the first request; getDataBaseResultListSuccess switches
        // back to the main state.
        stateLoading()
        getRequestData()
    }

    private fun initListener() {
        ll_left.setOnClickListener { finish() }
        // Pull to refresh restarts from page 1 and empties the list before the request, so the
        // reply is appended to an empty list.
        view_main?.setOnRefreshListener {
            page = 1
            mDataList.clear()
            infoListAdapter?.notifyDataSetChanged()
            getRequestData()
        }
        // Load more keeps the current rows, and the next page's results are appended after them.
        view_main?.setOnLoadMoreListener {
            page++
            getRequestData()
        }
        searchreport_et_search.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Acting only on the key-up of Enter makes one press trigger one search, and
                // returning false still lets the field handle the key.
                if (event.action == KeyEvent.ACTION_UP) {
                    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(searchreport_et_search.windowToken, 0)
                    search()
                }
            }
            false
        }
        searchreport_tv_px.setOnClickListener {
            // Highlights the sort label while the popup is open; the popup's dismiss listener
            // restores the normal color.
            searchreport_tv_px.setTextColor(resources.getColor(R.color.font_2f9bfe))
            getPopWindow()
        }
        searchreport_tv_sx.setOnClickListener {
            val intent = Intent(this@DataBaseResultActivity, ScreenActivity::class.java)
            // Passes the filter groups built from the last result reply; the list is empty until
            // the first reply arrives.
            intent.putExtra("list", mScreenList as Serializable)
            startActivityForResult(intent, SCREEN_CODE)
        }

        rv_database_result?.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Listeners are re-bound on the tapped row's views each time. The TextViews are
                // kept so the success callbacks below change the icon of the last tapped row:
                // likeDrawableText (tv_like) for thumbs up, collectDrawableText (tv_more) for
                // collect.
                likeDrawableText = view?.findViewById<TextView>(R.id.tv_like)
                collectDrawableText = view?.findViewById<TextView>(R.id.tv_more)

                likeDrawableText?.setOnClickListener {
                    val bean = mDataList[position]
                    val map = HashMap<String, Any>()
                    map["entityId"] = bean.id
                    map["entityType"] = "DataBase"
                    map["title"] = bean.title!!
                    map["userId"] = userId
                    stateLoading()
                    // Picks cancel or save from the row's current flag. The icon changes only
                    // later, in saveThumbsUpSuccess or cancelThumbsUpSuccess.
                    if (bean.isThumbsUp == true) {
                        mPresenter.cancelThumbsUp(map)
                    } else {
                        mPresenter.saveThumbsUp(map)
                    }
                    // The flag flips before the server replies. A null flag counts as not liked:
                    // null != true is true, so saveThumbsUp is sent and the flag becomes true.
                    bean.isThumbsUp = bean.isThumbsUp != true
                }
                view?.findViewById<TextView>(R.id.tv_original_article)?.setOnClickListener {
                    val url = mDataList[position].url
                    // Opens the web view only when the row has a URL, and passes an empty title.
                    if (!url.isNullOrEmpty()) {
                        val intent = Intent(mActivity, WebViewActivity::class.java)
                        intent.putExtra(Constants.INTENT_URL, url)
                        intent.putExtra("title", "")
                        startActivity(intent)
                    }
                }
                view?.findViewById<TextView>(R.id.tv_more)?.setOnClickListener {
                    val bean = mDataList[position]

                    val map = HashMap<String, Any>()
                    map["entityId"] = bean.id
                    map["entityType"] = "DataBase"
                    map["title"] = bean.title!!
                    map["userId"] = userId

                    stateLoading()
                    // The toast text names the action taken and is chosen from the state before
                    // the flag flips below. It shows at once rather than after the server replies.
                    var text = ""
                    if (bean.isCollect == true) {
                        mPresenter.cancelCollect(map)
                        text = "取消收藏"
                    } else {
                        mPresenter.saveCollect(map)
                        text = "收藏"
                    }
                    bean.isCollect = bean.isCollect != true
                    text.showToast()
                }
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val intent = Intent(this@DataBaseResultActivity, DataBaseResultDetailActivity::class.java)
                // Opens the detail screen by the row's _id, not by the id sent with like and
                // collect requests.
                intent.putExtra(Constants.INTENT_DATABASE_ID, mDataList[position]._id)
                startActivity(intent)
            }
        })
    }


    /**
     * 筛选结果：每组选中的条件以逗号连接成 facetField / facetValue，从第一页重新检索
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == SCREEN_CODE) {
            // Groups with a null or empty facetField are dropped first, so the two joined strings
            // line up position by position. Example: fields a and b with values x and null give
            // facetField a,b and facetValue x, with an empty second value.
            val chosen = (data?.getSerializableExtra("flist") as List<ScreenBean>).filter { !it.facetField.isNullOrEmpty() }
            facetField = chosen.joinToString(",") { it.facetField!! }
            facetValue = chosen.joinToString(",") { it.facetValue ?: "" }
            page = 1
            mDataList.clear()
            infoListAdapter?.notifyDataSetChanged()
            stateLoading()
            getRequestData()
        }
    }

    /**
     * 搜索
     */
    private fun search() {
        // The typed text replaces the search value, while the sort field and filters are kept.
        searchValue = searchreport_et_search?.text?.toString()!!
        page = 1
        mDataList.clear()
        infoListAdapter?.notifyDataSetChanged()
        stateLoading()
        getRequestData()
    }


    /**
     * 获取搜索列表数据
     */
    private fun getRequestData() {
        // Sends every query field each time, so the current sort, search and filter state apply to
        // every page.
        val map = HashMap<String, Any>()
        map["page"] = page
        map["searchValue"] = searchValue
        map["searchField"] = searchField
        map["facetField"] = facetField
        map["facetValue"] = facetValue
        map["userId"] = userId
        map["sortField"] = sortField
        map["searchId"] = searchId
        mPresenter.getDataBaseResultList(map)
    }

    /**
     * 筛选信息列表
     */
    private var mScreenList: MutableList<ScreenBean> = ArrayList()

    /**
     * Stops both the refresh and the load-more indicators on every reply, whichever of them
     * started the request.
     */
    override fun getDataBaseResultListSuccess(bean: DataBaseResultBean?) {
        view_main.finishRefresh()
        view_main.finishLoadMore()
        stateMain()
        val resultList = bean?.data?.result
        // An empty or missing result adds nothing, but the indicators still stop and the main
        // state still shows.
        if (resultList != null && resultList.size > 0) {
            mDataList.addAll(resultList)
        }
        // The adapter and layout manager are created on the first reply only. Later replies just
        // notify, since the adapter already holds mDataList.
        if (infoListAdapter == null) {
            infoListAdapter = DatabaseResultListAdapter(R.layout.item_database_result, mDataList)
            val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
            rv_database_result.layoutManager = layoutManager
            rv_database_result.adapter = infoListAdapter
        } else {
            infoListAdapter?.notifyDataSetChanged()
        }

        val aggData = bean?.data?.agg

        //筛选条件
        mScreenList.clear()
        // Each agg entry becomes one filter group named by its key. Each row under it must hold at
        // least four items, read as name, count, value, field; a shorter row throws. A null agg
        // gives no groups.
        for (item in aggData.orEmpty().entries) {
            val rulename = item.key
            val data = item.value
            val ruleList = ArrayList<ConditionList>()
            for (i in 0 until data.size) {
                val c = ConditionList()
                c.name = data[i][0]
                c.count = data[i][1]
                c.value = data[i][2]
                c.field = data[i][3]
                ruleList.add(c)
            }
            mScreenList.add(ScreenBean(rulename, condition = ruleList))
        }
    }

    /**
     * 获取博物馆收藏列表数据
     */
    override fun getMuseumCollectionListSuccess(response: MuseumCollectionResponse?) {

    }

    /**
     * 点赞成功
     */
    override fun saveThumbsUpSuccess() {
        // Changes only the last tapped row's like TextView. Bounds are set first because
        // setCompoundDrawables draws the drawable with the bounds it already has.
        val drawable = mActivity?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likeDrawableText?.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 取消点赞
     */
    override fun cancelThumbsUpSuccess() {
        val drawable = mActivity?.resources?.getDrawable(R.mipmap.icon_list_dzno)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likeDrawableText?.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 收藏成功
     */
    override fun saveCollectSuccess() {
        // Works like the like icons, but on the last tapped row's collect TextView.
        val drawable = mActivity?.resources?.getDrawable(R.mipmap.icon_list_scyes)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        collectDrawableText?.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 取消收藏成功
     */
    override fun cancelCollectSuccess() {
        val drawable = mActivity?.resources?.getDrawable(R.mipmap.icon_list_scno)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        collectDrawableText?.setCompoundDrawables(drawable, null, null, null)
    }

    //排序设置
    fun getPopWindow() {
        // A new content view is inflated on each call, while the popup and the sort adapter are
        // created on the first call and reused after that.
        val contentView = LayoutInflater.from(this@DataBaseResultActivity).inflate(R.layout.research_pop_layout, null)
        contentView.research_pop_rcv.layoutManager = LinearLayoutManager(this@DataBaseResultActivity)
        if (sortAdapter == null) {
            sortAdapter = SortAdapter(R.layout.sort_item_layout, SortOptionUtil.getDescendingSorts(sortposition))
            contentView!!.research_pop_rcv.adapter = sortAdapter
        } else {
            // Refills the existing adapter with options rebuilt for the current sort position.
            sortAdapter!!.replaceData(SortOptionUtil.getDescendingSorts(sortposition))
        }
        sortAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { QuickAdapter, view, position ->
            sortposition = position
            popupWindow?.dismiss()
            // The title and value are read at the tapped index from the list rebuilt for the new
            // sort position, and the new sortField then applies to a fresh search from page 1.
            searchreport_tv_px.text = SortOptionUtil.getDescendingSorts(sortposition)[position].title
            sortField = SortOptionUtil.getDescendingSorts(sortposition)[position].value.toString()
            page = 1
            mDataList.clear()
            infoListAdapter?.notifyDataSetChanged()
            stateLoading()
            getRequestData()
        }
        if (popupWindow == null) {
            popupWindow = PopupWindowCompat(this@DataBaseResultActivity)
            popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow!!.contentView = contentView
            // Outside touch, focus and the background set below together let a tap outside the
            // popup close it.
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.isFocusable = true
            popupWindow!!.setBackgroundDrawable(BitmapDrawable())
            popupWindow!!.animationStyle = R.style.anim_pop_bottombar
        }
        // The popup drops down below il_database_result.
        popupWindow?.showAsDropDown(il_database_result)
        popupWindow?.setOnDismissListener {
            searchreport_tv_px.setTextColor(resources.getColor(R.color.font_A3a8aa))
        }
        // Tapping the mark area closes the popup, which also runs the dismiss listener above.
        contentView!!.research_pop_mark.setOnClickListener {
            popupWindow?.dismiss()
        }

    }
}
