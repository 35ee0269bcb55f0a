/*
 * Shows a paged, searchable list of collection items and lets the user sort, filter, like and
 * collect them. getRequestData builds a relative query string from page, searchValue, userId,
 * sortField, searchId and the facet pairs in fList, then hands it to the presenter. Results arrive
 * in getMuseumCollectionListSuccess, which appends rows to dataList and rebuilds the filter
 * groups. Search, pull-to-refresh, a sort choice and a filter result each set page to 1, clear
 * dataList, notify the adapter and request again. Load-more only raises page. Like and collect
 * taps flip the row's flag locally, then call the presenter.
 */
package com.org.nongke.ui.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import com.org.nongke.model.bean.DataBaseResultBean
import com.org.nongke.model.bean.MuseumCollectionResponse
import com.org.nongke.model.bean.MuseumCollectionResult
import com.org.nongke.model.bean.ScreenBean
import com.org.nongke.presenter.home.MuseumCollectionPresenter
import com.org.nongke.ui.home.adapter.MuseumCollectionInfoListAdapter
import com.org.nongke.ui.home.adapter.SortAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.SortOptionUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.PopupWindowCompat
import kotlinx.android.synthetic.main.activity_museum_collection_layout.*
import java.io.Serializable
import java.net.URLEncoder
import java.util.HashMap

class MuseumCollectionActivity : RootActivity<MuseumCollectionPresenter>(), MuseumCollectionContract.View {
    override val layout: Int = R.layout.activity_museum_collection_layout

    private var infoListAdapter: MuseumCollectionInfoListAdapter? = null
    private var sortAdapter: SortAdapter? = null
    /**
     * Index of the last option picked in the sort popup. It is passed to
     * SortOptionUtil.getDescendingSorts to build the option list, and that same list is then
     * indexed to read the chosen title and value.
     */
    private var sortPosition = 0
    private var screenLoadCount = 0

    private var popupWindow: PopupWindowCompat? = null //悬浮窗
    private var page = 1//数据请求页数


    private var sortField = "date" //默认按时间排序
    private var searchValue = "" //搜索内容
    private var action = ""   //动作
    private var facetField = "" //筛选
    private var facetValue = "" //筛选
    /**
     * Read once when the activity object is built. Because toString is called on a nullable
     * result, a missing instance or id is sent as the text "null".
     */
    private var userId = SharedPreferenceUtil.getInstance(this)?.mUserId.toString() //用户id
    private var searchId = "" //searchId

    /**
     * This is the same list instance that is given to the adapter in
     * getMuseumCollectionListSuccess, so clearing or appending here and then calling
     * notifyDataSetChanged is what updates the list view.
     */
    private var dataList = mutableListOf<MuseumCollectionResult>() //数据
    private var dScreenList = mutableListOf<ScreenBean>() //数据
    private var screenList = mutableListOf<ScreenBean>() //筛选
    /**
     * Request code for ScreenActivity; onActivityResult acts only when this code comes back
     * together with RESULT_OK.
     */
    private var SCREEN_CODE = 8892
    /**
     * Filter choices returned by ScreenActivity; each entry with a non-empty facetField adds one
     * facetField/facetValue pair to the query.
     */
    private var fList = mutableListOf<ScreenBean>()

    override fun initInject() {
        activityComponent.inject(this)
        // The view is attached only after injection, because mPresenter is set by the inject call.
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // The first query comes from the "txt" extra and is shown in the search box before the
        // first request is made.
        searchValue = intent.getStringExtra("txt")
        tv_title?.text = resources.getString(R.string.library_resource)
        searchreport_et_search.setText(searchValue)
        initListeners()
        // The loading state shown here is cleared by stateMain in getMuseumCollectionListSuccess.
        stateLoading()
        getRequestData()
    }
    //筛选页面请求码
    fun screenRequestCode(): Int {
        return SCREEN_CODE
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == SCREEN_CODE) {
            // The whole filter list is replaced rather than merged, and the request restarts at
            // page 1.
            val list =data?.getSerializableExtra("flist") as List<ScreenBean>
            fList.clear()
            fList.addAll(list)
            page = 1
            dataList.clear()
            infoListAdapter?.notifyDataSetChanged()
            getRequestData()
        }
    }
    private fun initListeners() {
        ll_left.setOnClickListener { finish() }

        view_main?.setOnRefreshListener {
            // The list is cleared and notified before the request, so the old rows disappear while
            // page 1 loads.
            page = 1
            dataList.clear()
            infoListAdapter?.notifyDataSetChanged()
            getRequestData()
        }
        view_main?.setOnLoadMoreListener {
            // Rows from the next page are appended by the success callback. For example, after two
            // load-mores the request sends page=3.
            page = page + 1
            getRequestData()
        }
        searchreport_et_search.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter produces both a key-down and a key-up event; acting only on ACTION_UP runs
                // one search per press. Returning false lets the text field handle the key as
                // well.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(searchreport_et_search.windowToken, 0)
                    search()
                }
            }
            return@setOnKeyListener false
        }
        searchreport_tv_px.setOnClickListener {
            // The sort label is highlighted while the popup is open; the dismiss listener in
            // showPopWindow restores its colour.
            searchreport_tv_px.setTextColor(resources.getColor(R.color.font_2f9bfe))
            showPopWindow()
        }
        searchreport_tv_sx.setOnClickListener {
            // This passes screenList, which holds the filter groups taken from the first response
            // that had any.
            startActivityForResult(Intent(this, ScreenActivity::class.java).putExtra("list", screenList as Serializable), screenRequestCode())
        }

        rv_museum_collection?.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // position indexes dataList directly because the adapter is backed by that list.
                startActivity(Intent(this@MuseumCollectionActivity,
                        MuseumCollectionDeActivity::class.java).putExtra("id", dataList[position]._id))
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A child click only sets click listeners on the row's like, original-article and
                // collect views; the toggles run when those views' own click listeners fire.
                view?.findViewById<TextView>(R.id.tv_museum_collect_like)?.setOnClickListener {
                    var drawable: Drawable? = null

                    // isLike is the state before the tap, and the icon and the request both follow
                    // it. For example, if isThumbsUp was false, it becomes true, the dzyes icon is
                    // shown and saveThumbsUp is sent.
                    val isLike = dataList[position].isThumbsUp!!
                    dataList[position].isThumbsUp = !isLike
                    if (isLike) {
                        //取消点赞
                        drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
                    } else {
                        //点赞
                        drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
                    }
                    // setCompoundDrawables draws nothing without bounds, so the drawable's minimum
                    // size is used.
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

                    (it as TextView).setCompoundDrawables(drawable, null, null, null)
                    val map = HashMap<String, Any>()
                    // Like and collect send the same map shape. The !! here throws if the row has
                    // no _id or source_title.
                    map["entityId"] = dataList[position]._id!!
                    map["entityType"] = "Book"
                    map["title"] = dataList[position].source_title!!
                    map["userId"] = userId
                    if (isLike) {
                        mPresenter.cancelThumbsUp(map)
                    } else {
                        mPresenter.saveThumbsUp(map)
                    }
                }
                view?.findViewById<TextView>(R.id.tv_museum_collect_original_article)?.setOnClickListener {
                    val intent = Intent(this@MuseumCollectionActivity, WebViewActivity::class.java)
                    intent.putExtra(Constants.INTENT_URL, "https://www.baidu.com/")
                    intent.putExtra("title", "")
                    startActivity(intent)
                }

                view?.findViewById<TextView>(R.id.tv_museum_collect_more)?.setOnClickListener {
                    val drawable: Drawable?

                    val isStar = dataList[position].isCollect!!
                    dataList[position].isCollect = !isStar
                    if (isStar) {
                        //取消收藏
                        drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
                    } else {
                        //收藏
                        drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
                    }
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view?.findViewById<TextView>(R.id.tv_museum_collect_more)?.setCompoundDrawables(drawable, null, null, null)

                    val map = HashMap<String, Any>()
                    map["entityId"] = dataList[position]._id!!
                    map["entityType"] = "Book"
                    map["title"] = dataList[position].source_title!!
                    map["userId"] = userId

                    // Only the collect action shows the loading state; saveCollectSuccess and
                    // cancelCollectSuccess return to stateMain. The toast below appears at once,
                    // and the success callback shows another.
                    stateLoading()
                    if (isStar) {
                        mPresenter.cancelCollect(map)
                        ToastUtils.show("取消收藏")
                    } else {
                        mPresenter.saveCollect(map)
                        ToastUtils.show("收藏")
                    }
                }
            }
        })
    }

    private fun search() {
        // The current box text becomes the new query, and paging restarts from the first page.
        searchValue = searchreport_et_search?.text?.toString()!!
        page = 1
        dataList.clear()
        infoListAdapter?.notifyDataSetChanged()
        stateLoading()
        getRequestData()
    }

    private fun getRequestData() {
        // Only searchValue is URL-encoded (UTF-8); the other values are inserted as they are. For
        // example, page 2, "rice" and "date" give
        // book/list?page=2&searchValue=rice&userId=…&sortField=date&searchId=.
        var params = "book/list?page=$page&searchValue=${URLEncoder.encode(searchValue, "UTF-8")}&userId=$userId&sortField=$sortField&searchId=$searchId"
        if (fList.size > 0) {
            // One pair is appended per filter entry, so two selections produce two
            // facetField/facetValue pairs. Entries with an empty facetField are skipped.
            for (i in fList.indices) {
                if ("" != fList[i].facetField)
                    params += "&facetField=${fList[i].facetField}&facetValue=${fList[i].facetValue}"
            }
        }
        mPresenter.getMuseumCollectionList(params)
    }

    override fun getDataBaseResultListSuccess(bean: DataBaseResultBean?) {

    }

    override fun getMuseumCollectionListSuccess(bean: MuseumCollectionResponse?) {
        // Both indicators are stopped whichever one started the request.
        view_main.finishRefresh()
        view_main.finishLoadMore()
        stateMain()
        // A null bean, data or result appends nothing, but loading still ends.
        bean?.data?.result?.forEach {
            dataList.add(it)
        }
        // The adapter and layout manager are created on the first response; after that, the shared
        // dataList only needs a notify.
        if (infoListAdapter == null) {
            infoListAdapter = MuseumCollectionInfoListAdapter(R.layout.item_museum_collection, dataList)
            rv_museum_collection.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            rv_museum_collection.adapter = infoListAdapter
        } else {
            infoListAdapter?.notifyDataSetChanged()
        }
        dScreenList.clear()
        // A null data or agg gives no groups. Each agg key becomes one ScreenBean. Each row is
        // read by position: 0 is the name, 1 the count, 2 the value and 3 the field.
        bean?.data?.agg?.forEach { (t, u) ->
            var cList = mutableListOf<ConditionList>()
            for (i in u.indices) {
                var cs = ConditionList()
                cs.name = u[i][0]
                cs.count = u[i][1]
                cs.value = u[i][2]
                cs.field = u[i][3]
                cList.add(cs)
            }
            // t, the agg key, becomes the group title; this local bean shadows the response
            // parameter.
            val bean = ScreenBean(t, condition = cList)
            dScreenList.add(bean)
        }
        // screenList is what the filter screen receives, and it is filled at most once per
        // activity, with every group of the first response that has any: screenLoadCount becomes
        // 1 then and never resets. Later responses only rebuild dScreenList.
        if (screenLoadCount == 0 && dScreenList.isNotEmpty()) {
            screenLoadCount++
            screenList.addAll(dScreenList)
        }
    }

    override fun saveThumbsUpSuccess() {
        ToastUtils.show("点赞成功")
    }

    override fun cancelThumbsUpSuccess() {
        ToastUtils.show("取消点赞")
    }

    override fun saveCollectSuccess() {
        ToastUtils.show("收藏成功")
        stateMain()
    }

    override fun cancelCollectSuccess() {
        ToastUtils.show("取消收藏")
        stateMain()
    }
    // 弹出popupwindow
    fun showPopWindow() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.research_pop_layout, null)
        val sortList = contentView.findViewById<RecyclerView>(R.id.research_pop_rcv)
        sortList.layoutManager = LinearLayoutManager(this)
        // The adapter is created once. Later calls replace its data with the option list for the
        // current sortPosition.
        if (sortAdapter == null) {//第一次创建，之后更新
            sortAdapter = SortAdapter(R.layout.sort_item_layout, SortOptionUtil.getDescendingSorts(sortPosition))
            contentView.findViewById<RecyclerView>(R.id.research_pop_rcv).adapter = sortAdapter
        } else sortAdapter!!.replaceData(SortOptionUtil.getDescendingSorts(sortPosition))
        sortAdapter!!.setOnItemClickListener { adapter, view, position ->

            sortPosition = position
            popupWindow?.dismiss()
            searchreport_tv_px.text = SortOptionUtil.getDescendingSorts(sortPosition)[position].title
            // The chosen value becomes sortField for the page-1 request that follows.
            sortField = SortOptionUtil.getDescendingSorts(sortPosition)[position].value.toString()

            page = 1
            dataList.clear()
            infoListAdapter?.notifyDataSetChanged()
            stateLoading()
            getRequestData()
        }
        // The popup is built and configured only once and is then reused from popupWindow.
        if (popupWindow == null) {
            popupWindow = PopupWindowCompat(this)
            popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.contentView = contentView
            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true
            popupWindow?.setBackgroundDrawable(BitmapDrawable())
            //给popupWindow设置动画
            popupWindow?.setAnimationStyle(R.style.anim_pop_bottombar)
        }
        // The popup opens as a drop-down anchored below il_museum_collect.
        popupWindow?.showAsDropDown(il_museum_collect)

        // This runs however the popup closes, whether an item is picked, the mask is tapped or the
        // user touches outside.
        popupWindow?.setOnDismissListener({
            searchreport_tv_px.setTextColor(resources.getColor(R.color.font_A3a8aa))
        })
        // Tapping the mask area closes the popup without changing the sort.
        contentView.findViewById<View>(R.id.research_pop_mark).setOnClickListener {
            popupWindow?.dismiss()
        }
    }
}
