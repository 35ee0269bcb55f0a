/*
 * Shows the user's tools in a five-column grid above a list of all tools grouped by category, with
 * both lists filled from one presenter request. The "编辑"/"完成" button toggles edit mode by setting
 * istype on every item in both lists. Adding a tool arrives as a ContentList over RxBus while
 * Constants.ISTYPE is "0". It is kept in pendingBean and appended only when the presenter reports
 * a successful subscribe. Removing a tool stores clickedId, sends a batch subscription URL, and
 * drops matching items on success; pull-to-refresh reloads both lists.
 */
package com.org.nongke.ui.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.michaelflisar.rxbus2.RxBus
import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.home.contract.ServiceProductContract
import com.org.nongke.model.bean.AllToolBean
import com.org.nongke.model.bean.ContentList
import com.org.nongke.model.bean.EventBean
import com.org.nongke.model.bean.MyServiceProductBean
import com.org.nongke.model.bean.ServiceProductsBean
import com.org.nongke.model.prefs.ImplPreferencesHelper
import com.org.nongke.presenter.home.ServiceProductPresenter
import com.org.nongke.ui.home.adapter.AllServiceProductAdapter
import com.org.nongke.ui.home.adapter.MyServiceProductAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import kotlinx.android.synthetic.main.home_top_layout.*
import okhttp3.RequestBody

/**
 * 首页顶部item,全部工具，我的工具界面
 */
class HomeTopActivity:RootActivity<ServiceProductPresenter>(),ServiceProductContract.View{
    /***
    服务工具全部工具
     */
    private var  allServiceProductAdapter:AllServiceProductAdapter ? = null
    /**
    所有服务集合
     */
    private val allServiceProducts = mutableListOf<ServiceProductsBean>()
    /**
    服务工具我的工具
     */
    private var  myServiceProductAdapter:MyServiceProductAdapter? = null
    private var clickedPosition = 0
    /**
     * Id of the tool whose cancellation is in flight; a second tap before the callback replaces
     * it, so only the latest id is removed on success.
     */
    private var clickedId: String? = null
    /**
     * 订阅成功后要加入我的工具的产品
     */
    private var pendingBean :MyServiceProductBean? = null

    /**
     * 服务工具业务工具的数据源
     */
    private val myServiceProducts = mutableListOf<MyServiceProductBean>()

    /**
     * 用户id
     */
    private val uid =   SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
    /**
     * token
     */
    private val token = App.instance.getSharedPreferences(ImplPreferencesHelper.SHAREDPREFERENCES_NAME, 
            Context.MODE_PRIVATE).getString(Constants.SP_TOKEN, "DEFAULT_TOKEN_PLACEHOLDER")

    override val layout: Int = R.layout.home_top_layout

    /**
     * Injection runs first so mPresenter exists when attachView is called on it.
     */
    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // Global flag read by the RxBus handler in setupRefreshAndBus; "0" lets ContentList events
        // add tools, and onDestroy sets it back to "1".
        Constants.ISTYPE = "0"
        tv_title?.run {
            text = "智能工具"
        }
        ll_left.setOnClickListener {
            finish()
        }
        tv_title_right_bj.visibility = View.VISIBLE
        //initservice
        hoe_top_myrcv.layoutManager = GridLayoutManager(this,5)
        // The adapter is given myServiceProducts itself, so later in-place edits to that list are
        // shown once setNewData is called with it.
        myServiceProductAdapter = MyServiceProductAdapter(R.layout.home_tool_layout,myServiceProducts)
        hoe_top_myrcv.adapter = myServiceProductAdapter
        hoe_top_myrcv?.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                view?.findViewById<ImageView>(R.id.home_tool_ivtype)?.run{
                    setOnClickListener {
                        // The tapped id is stored before the request.
                        // doRequestMinusSubscribeProSuccess removes the tool with this id, so a
                        // reload before that callback arrives does not change which tool goes.
                        myServiceProducts[position].id?.let { id ->
                            clickedId = id
                            cancelSubscribe(id)
                        }
                    }
                }
            }
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }


            // A plain tap on a tool opens its link in WebViewActivity under the fixed title.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                startActivity(Intent(mActivity,WebViewActivity::class.java)
                        .putExtra(Constants.INTENT_URL,myServiceProducts[position].link)
                        .putExtra("title", "智能工具"))
            }

        })
        //initservice
        hoe_top_allrcv.layoutManager = LinearLayoutManager(this)
        // Gets the uid, token and presenter along with the shared allServiceProducts list that
        // this activity refills and re-flags.
        allServiceProductAdapter = AllServiceProductAdapter(uid,R.layout.home_top_title_layout,mPresenter,allServiceProducts,token)
        hoe_top_allrcv.adapter = allServiceProductAdapter
        // The button's text is the only record of edit mode: "编辑" switches to "完成" and flags all
        // items, anything else sends EventBean("gongju") and clears the flags.
        tv_title_right_bj.setOnClickListener {
            if("编辑" == tv_title_right_bj.text){
                tv_title_right_bj.text = "完成"
                setAllType(true)
            }else{
                RxBus.get().send(EventBean("gongju"))
                tv_title_right_bj.text =  "编辑"
                setAllType(false)
            }
        }
        // Refresh and bus listeners are set up before the first load, and stateLoading shows the
        // loading state until results arrive.
        setupRefreshAndBus()
        stateLoading()
        loadServiceProducts()
    }

    fun getMyServiceProducts():MutableList<MyServiceProductBean>{
        return myServiceProducts
    }

    /**
     * 设置所有的type
     */
    fun setAllType(isType:Boolean) {
        // Every item in my tools and every item inside each group's nested list gets the same
        // flag, then both adapters are rebuilt from the same lists.
        for(index in 0.until(myServiceProducts.size)){
            myServiceProducts[index].istype = isType
        }
        myServiceProductAdapter!!.setNewData(myServiceProducts)
        for(index in 0.until(allServiceProducts.size)){
            for(position in 0.until(allServiceProducts[index].list.size)){
                allServiceProducts[index].list[position].istype = isType
            }
        }
        allServiceProductAdapter!!.setNewData(allServiceProducts)
    }

    @SuppressLint("CheckResult")
    fun setupRefreshAndBus() {
        // Only pull-to-refresh is used; each refresh requests both lists again.
        view_main.setEnableLoadMore(false)
        view_main.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener{
            override fun onRefresh(refreshlayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                loadServiceProducts()
            }
        })
        // The subscription is tied to view_main's lifecycle, so it stops when that view goes away.
        RxBusBuilder.create(ContentList::class.java).build()
                .bindToLifecycle(view_main)
                .subscribe {
                    it?.let { contentList ->
                        if ("0" == Constants.ISTYPE) {
                            stateLoading()
                            // The bean is stored before the request because
                            // doRequestAddSubscribeProSuccess only reads pendingBean; a second
                            // event before that callback replaces the first bean.
                            setPendingBean(MyServiceProductBean(contentList.cover,contentList.id,contentList.title,contentList.link,contentList.istype,contentList.tool_type))
                            val listToPost :MutableList<String> = mutableListOf()
                            listToPost.clear()
                            contentList.id?.let { content->
                                listToPost.add(content)
                            }
                            val map = ArrayMap<String, Any?>()
                            // For an id "42" the JSON body carries resource_id ["42"],
                            // resource_type "tool" and the current user id as subscriber; a null
                            // id leaves resource_id an empty list.
                            val bodyElement = RequestBody.create(App.JSON, JsonUtils.toJson(map.apply {
                                put("resource_id", listToPost)
                                put("resource_type", "tool")
                                put("subscriber", SharedPreferenceUtil.getInstance(mActivity)?.mUserId)
                            }))
                            mPresenter.doRequestAddSubscribePro(bodyElement)
                        }
                    }
                }
    }

    /**
     * 从我的工具中取消订阅该服务产品
     */
    fun cancelSubscribe(id:String) {
        stateLoading()
        val datas:MutableList<String> =mutableListOf()
        datas.clear()
        datas.add(id)
        // For user "u1" and id "7" the URL becomes
        // "api/v1/subscriptions/batch?subscriber=u1&resource_id=7"; a null user id is written as
        // the text "null".
        var changeurl = "api/v1/subscriptions/batch?subscriber=" + SharedPreferenceUtil.getInstance(mActivity)?.mUserId
        for(string in datas){
            changeurl = "$changeurl&resource_id=$string"
        }
        mPresenter.doRequestMinusSubscribePro(changeurl)
    }

    override fun doRequestMinusSubscribeProSuccess() {
        // Removes every item whose id equals clickedId, not just the one at the tapped position.
        myServiceProducts.removeAll { it.id == clickedId }
        myServiceProductAdapter!!.setNewData(myServiceProducts)
    }

    override fun doRequestAddSubscribeProSuccess() {
        // Nothing is added when no ContentList event has set pendingBean.
        pendingBean?.run {
            myServiceProducts.add(this)
            myServiceProductAdapter!!.setNewData(myServiceProducts)
        }
    }

    fun setPendingBean(bean:MyServiceProductBean?) {
        pendingBean = bean
    }

    fun setClickedPosition(position:Int) {
        this.clickedPosition = position
    }

    override fun getServiceProductsListSuccess(bean:AllToolBean?) {
        bean?.run {
            // The refresh spinner is stopped only when a non-null result comes back.
            view_main.finishRefresh()
            all_tools?.run {
                // A null or empty all_tools leaves the previous list on screen instead of clearing
                // it.
                if(!isEmpty()){
                    allServiceProducts.clear()
                    allServiceProducts.addAll(bean.all_tools)
                    allServiceProductAdapter!!.setNewData(allServiceProducts)

                }
            }
            my_tools?.run {
                // Likewise, an empty my_tools keeps the old items.
                if(!isEmpty()) {
                    myServiceProducts.clear()
                    myServiceProducts.addAll(bean.my_tools)
                    tv_title_right_bj.run {
                        // When a reload lands during edit mode, the new my tools are flagged so
                        // the grid stays in edit state.
                        if ("完成" == text){
                            (0.until(myServiceProducts.size)).forEach{
                                 myServiceProducts[it].istype = true
                            }
                        }
                    }
                    myServiceProductAdapter!!.setNewData(myServiceProducts)
                }
            }
        }
    }

    /**
     * 请求全部工具和我的工具列表
     */
    fun loadServiceProducts() {
        // The request sends only appid and the uid read when the activity was created.
        val map = HashMap<String, Any>()
        map["appid"] = Constants.APPID
        map["uid"] = uid
        mPresenter.getServiceProductsListList(map)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Turns the bus handler off for ContentList events that arrive after this screen is gone.
        Constants.ISTYPE = "1"
    }
}
