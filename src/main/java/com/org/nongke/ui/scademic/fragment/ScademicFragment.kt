/*
 * Shows two tool lists: the user's subscribed tools in a five-column grid, and all tools as
 * grouped rows in a vertical list, both fetched through the presenter and redrawn from its success
 * callbacks. initEventAndData wires the adapters, the edit toggle, pull-to-refresh and an RxBus
 * subscription, then requests data. Both adapters stay bound to myProducts and allProducts, which
 * the callbacks refill in place. Subscribing starts from a bus event whose tool is kept in
 * currentBean and appended on success; unsubscribing records the tapped index in selectedPosition,
 * and the success callback removes that index.
 */
package com.org.nongke.ui.scademic.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootFragment
import com.org.nongke.home.contract.ServiceProductContract
import com.org.nongke.model.bean.AllToolBean
import com.org.nongke.model.bean.ContentList
import com.org.nongke.model.bean.MyServiceProductBean
import com.org.nongke.model.bean.ServiceProductsBean
import com.org.nongke.model.prefs.ImplPreferencesHelper
import com.org.nongke.presenter.home.ServiceProductPresenter
import com.org.nongke.ui.home.adapter.AllServiceProductAdapter
import com.org.nongke.ui.home.adapter.MyServiceProductAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import io.reactivex.functions.Consumer
import okhttp3.RequestBody

class ScademicFragment : RootFragment<ServiceProductPresenter>(), ServiceProductContract.View {

    /**
     * Read-only view of myProducts; the grid's click handlers index it by adapter position, so it
     * must stay in the grid's order.
     */
    val myList: List<MyServiceProductBean>
        get() {
            return myProducts
        }

    private var myServiceProductAdapter: MyServiceProductAdapter? = null
    private var allServiceProductAdapter: AllServiceProductAdapter? = null

    private val uid: String
    private val token: String

    /**
     * Both lists are passed to the adapters once in initEventAndData, so later updates clear and
     * refill them instead of assigning new lists.
     */
    private var allProducts: MutableList<ServiceProductsBean> = mutableListOf()
    private var myProducts: MutableList<MyServiceProductBean> = mutableListOf()

    /**
     * 添加到我的产品
     */
    private var currentBean: MyServiceProductBean? = null

    override fun getLayoutId(): Int {
        return R.layout.home_top_layout
    }


    /**
     * Runs at construction and reads the values once. If the preference helper or its user id is
     * null, toString yields the text "null" as the uid.
     */
    init {
        this.uid = SharedPreferenceUtil.getInstance(mContext)?.mUserId.toString()
        this.token = App.instance.getSharedPreferences(ImplPreferencesHelper.SHAREDPREFERENCES_NAME, 0).getString(Constants.SP_TOKEN, "DEFAULT_TOKEN_PLACEHOLDER")
    }

    override fun doRequestAddSubscribeProSuccess() {
        // The whole list is pushed to the adapter again so the new tile shows at the end of the
        // grid.
        if (currentBean != null) {
            myProducts.add(currentBean!!)
            myServiceProductAdapter!!.setNewData(myProducts)
        }
    }

    override fun getServiceProductsListSuccess(bean: AllToolBean?) {
        if (bean == null) {
            return
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.view_main).finishRefresh()
        //my_tools all_tools
        if (bean.all_tools != null && !bean.all_tools.isEmpty()) {
            allProducts.clear()
            this.allProducts.addAll(bean.all_tools)
            allServiceProductAdapter!!.setNewData(allProducts)
        }

        if (bean.my_tools != null && !bean.my_tools.isEmpty()) {
            this.myProducts.clear()
            this.myProducts.addAll(bean.my_tools)
            for (i in myProducts.indices) {
                // The title-bar text is the only record of edit mode; while it reads the "done"
                // label, freshly loaded tiles get istype true so their delete icons stay visible
                // after a refresh.
                if ("完成" == requireView().findViewById<TextView>(R.id.tv_title_right_bj).text) {
                    myProducts[i].istype = true
                }
            }
            myServiceProductAdapter!!.setNewData(myProducts)
        }
    }

    override fun initEventAndData() {
        val title = requireView().findViewById<TextView>(R.id.tv_title)
        title?.text = "智能工具"
        val back = requireView().findViewById<LinearLayout>(R.id.ll_left)
        back.setVisibility(View.INVISIBLE)

        val editButton = requireView().findViewById<TextView>(R.id.tv_title_right_bj)
        editButton.setVisibility(View.VISIBLE)

        // Five columns, so for example eight subscribed tools fill one full row and three tiles of
        // a second row.
        requireView().findViewById<RecyclerView>(R.id.hoe_top_myrcv).layoutManager = GridLayoutManager(mContext, 5)
        myServiceProductAdapter = MyServiceProductAdapter(R.layout.home_tool_layout, myProducts)
        requireView().findViewById<RecyclerView>(R.id.hoe_top_myrcv).adapter = myServiceProductAdapter
        requireView().findViewById<RecyclerView>(R.id.hoe_top_myrcv)?.addOnItemTouchListener(object : SimpleClickListener() {
            // Child clicks come from the tile's delete icon. The position is stored before the
            // request because the unsubscribe success handler removes by that stored index.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                //添加删除事件
                val ivtype = view?.findViewById<ImageView>(R.id.home_tool_ivtype)
                if (ivtype != null) {
                    ivtype.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) { // 删除我的产品
                            this@ScademicFragment.setSelectedPosition(position)
                            val id = myList[position].id
                            if (id != null) {
                                unsubscribeTool(id)
                            }
                        }
                    })
                }
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

            // Opens the tapped tool's link in WebViewActivity with a fixed title.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) { // 在这里进行 item 点击事件处理
                startActivity(Intent(mContext, WebViewActivity::class.java).putExtra(
                        Constants.INTENT_URL, myList[position].link).putExtra("title","智能工具"))
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
        })


        requireView().findViewById<RecyclerView>(R.id.hoe_top_allrcv).layoutManager = LinearLayoutManager(mContext)
        // The all-tools adapter gets uid, token and the presenter so its rows can issue their own
        // requests.
        allServiceProductAdapter = AllServiceProductAdapter(uid, R.layout.home_top_title_layout, mPresenter, allProducts, token)
        requireView().findViewById<RecyclerView>(R.id.hoe_top_allrcv).adapter = allServiceProductAdapter

        //编辑
        requireView().findViewById<TextView>(R.id.tv_title_right_bj).setOnClickListener { // 弹出删除我的产品的按钮
            val isEdit: Boolean
            if ("编辑" == requireView().findViewById<TextView>(R.id.tv_title_right_bj).text) {
                    requireView().findViewById<TextView>(R.id.tv_title_right_bj).text = "完成"
                isEdit = true
            } else {
                    requireView().findViewById<TextView>(R.id.tv_title_right_bj).text = "编辑"
                isEdit = false
            }
            setEditMode(isEdit)
        }

        // Listeners are bound before the first request so pull-to-refresh and bus events work as
        // soon as loading starts.
        bindListeners()

        stateLoading()
        requestData()
    }


    fun setCurrentBean(bean: MyServiceProductBean?) {
        this.currentBean = bean
    }


    /**
     * Sets istype on every my-tool and on every nested all-tool item; two groups of three tools
     * mark six items. It needs both adapters, so it only works after initEventAndData has created
     * them.
     */
    fun setEditMode(isEdit: Boolean) { // 点击编辑为删除产品
        for (i in myProducts.indices) {
            myProducts[i].istype = isEdit
        }
        myServiceProductAdapter!!.setNewData(myProducts)

        for (i in allProducts.indices) {
            for (l in allProducts[i].list.indices) {
                allProducts[i].list[l].istype = isEdit
            }
        }
        allServiceProductAdapter!!.setNewData(allProducts)
    }

    override fun initInject() {
        // mPresenter is supplied by the injection, so inject must run before attachView.
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Load-more is turned off and a pull only reloads the lists. The bus subscription is bound to
     * the refresh layout's lifecycle, so events stop arriving once that view is detached.
     */
    @SuppressLint("CheckResult")
    fun bindListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.view_main).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.view_main).setOnRefreshListener {
            requestData()
        }

        val flowable = RxBusBuilder.create(ContentList::class.java).build()
        flowable.bindToLifecycle(requireView().findViewById<SmartRefreshLayout>(R.id.view_main)).subscribe(object : Consumer<ContentList> {
            override fun accept(bean: ContentList?) {
                if (bean != null) {
                    // Events are acted on only while Constants.ISTYPE equals "1"; all others are
                    // ignored.
                    if (Constants.ISTYPE =="1") {
                        stateLoading()
                        // Kept so the success callback can append this tool without reloading the
                        // list.
                        setCurrentBean(MyServiceProductBean(bean.cover, bean.id, bean.title, bean.link, bean.istype, bean.tool_type))
                        //需要订阅
                        val subscriber = ArrayList<String>()
                        subscriber.clear()
                        val id = bean.id
                        if (id!=null){
                            subscriber.add(id)
                        }

                        // Request body: resource_id is a one-element list, or an empty list when
                        // the id is null; resource_type is "tool"; subscriber is the current user
                        // id; all of it is serialized to JSON.
                        val map = ArrayMap<String, Any?>()
                        map["resource_id"] = subscriber
                        map["resource_type"] = "tool"
                        map["subscriber"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId

                        val requestBody = RequestBody.create(App.JSON, JsonUtils.toJson(map))
                        mPresenter.doRequestAddSubscribePro(requestBody)
                    }
                }
            }
        })
    }

    /**
     * Sends appid and the cached uid; the reply comes back through getServiceProductsListSuccess.
     */
    fun requestData() {
        val map = HashMap<String, Any>()
        map.put("appid", Constants.APPID)
        map.put("uid", this.uid)

        mPresenter.getServiceProductsListList(map)
    }


    /**
     * Index into myProducts of the tile whose unsubscribe is pending.
     */
    private var selectedPosition: Int = 0

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }


    fun unsubscribeTool(id: String) {
        stateLoading()
        val subscriber = ArrayList<String>()
        subscriber.clear()
        subscriber.add(id)
        //退订
        var tempUrl = "api/v1/subscriptions/batch?"
        tempUrl += "subscriber=" + SharedPreferenceUtil.getInstance(mContext)?.mUserId
        for (assetID in subscriber) {
            tempUrl = "$tempUrl&resource_id=$assetID"
        }
        mPresenter.doRequestMinusSubscribePro(tempUrl)
    }

    override fun doRequestMinusSubscribeProSuccess() {
        // Removes the index stored by the delete-icon click, then redraws the grid from the
        // shortened list.
        myProducts.removeAt(selectedPosition)
        myServiceProductAdapter!!.setNewData(myProducts)
    }

}
