/*
 * Shows the user's subscribed journals in a two-column grid and a paged list of recommended
 * journals as the children of a single group in an expandable list. initViews calls reloadData,
 * which asks the presenter for both lists. onJournalLoaded rebuilds the grid, then attaches the
 * item handlers and the bus subscriptions. onRecommendListLoaded appends a page of recommendations
 * and moves the page counter forward. The text of tv_bottom_finish, "管理" or "完成", is the shared
 * edit-mode flag: it gates item clicks and long presses. Subscriptions arrive over RxBus and are
 * cached locally under "UsersTempJournal", and that cache is copied to "Users_journal" when edit
 * mode ends.
 */
package com.org.nongke.ui.knowledge.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.knowledge.JournalSubscribefragmentContract
import com.org.nongke.injection.binding.JournalSubscribePresenter
import com.org.nongke.model.bean.JournalBean
import com.org.nongke.model.bean.JournalContent
import com.org.nongke.model.bean.KnowledgeServiceData
import com.org.nongke.model.event.JournalSubscribeActivityNotifyEvent
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.ObjectUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.util.log
import com.org.nongke.widgit.channelnew.adapter.MyJournalAdapter
import com.org.nongke.widgit.channelnew.adapter.TwoColumnCateAdapter
import com.org.nongke.widgit.channelnew.entity.MenuEntity
import com.org.nongke.widgit.channelnew.listener.OnMenuParentClickListener
import com.org.nongke.widgit.channelnew.listener.OnMenuItemRemoveListener
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_menu_manage.*

import okhttp3.RequestBody

/**
 * Description 期刊订阅界面
 */
class JournalSubscribeFragment : RootFragment<JournalSubscribePresenter>(), JournalSubscribefragmentContract.View {

    /**
     * Created on the first populateMenuList call; later calls reuse it and only notify it of
     * changes.
     */
    private var menuParentAdapter: TwoColumnCateAdapter? = null
    /**
     * Created on the first updateSubscribeGrid call and backed directly by indexSelect, so changes
     * to that list show after notifyDataSetChanged.
     */
    private var adapterSelect: MyJournalAdapter? = null
    private val TAG = "JournalSubscribeFragment: "
    /**
     * Cleared and refilled with exactly one group on each populateMenuList call.
     */
    private val menuList: ArrayList<MenuEntity>
    /**
     * Subscribed journals followed by one placeholder entry flagged is_add_subscribe_icon, which
     * onJournalLoaded appends last.
     */
    private val indexSelect: ArrayList<MenuEntity>
    /**
     * Recommended journals gathered across every loaded page; each response appends to it.
     */
    private val indexDataAllSubscribePro: ArrayList<MenuEntity>
    /**
     * Page number for the next recommend request; it starts at 1 and onRecommendListLoaded
     * increments it once per response.
     */
    private var page = 1
    private val indexSelectAddTemp: ArrayList<MenuEntity>//保存专题添加的那个专题
    /**
     * Journals unsubscribed since the last reloadData, which clears it.
     */
    private val indexSelectMinusTemp: ArrayList<MenuEntity>
    /**
     * Keeps the two RxBus subscriptions from being created again when onJournalLoaded runs more
     * than once.
     */
    private var busSubscribed = false

    init {
        menuList = ArrayList()
        indexSelect = ArrayList()
        indexDataAllSubscribePro = ArrayList()
        indexSelectAddTemp = ArrayList()
        indexSelectMinusTemp = ArrayList()
    }

    private fun populateMenuList(indexDataAllSubscribePro: MutableList<MenuEntity>) {

        expandableListView?.setGroupIndicator(null)
        menuList.clear()
        try {
            val menu = MenuEntity()
            menu.title = "推荐期刊"
            menu.setId("1")
            // The group holds a reference to the shared recommend list, so later pages appear once
            // the adapter is notified.
            menu.childs = indexDataAllSubscribePro
            menuList.add(menu)
            if (menuParentAdapter == null) {
                menuParentAdapter = TwoColumnCateAdapter(activity as AddCategoryMemberActivityNew, menuList)
                expandableListView?.setAdapter(menuParentAdapter)

            } else {
                menuParentAdapter?.notifyDataSetChanged()
            }
            // Expands every group, which with the single group built above is just index 0.
            for (i in 0 until menuParentAdapter!!.groupCount) {
                expandableListView?.expandGroup(i)
            }
            // Returning true marks the click as handled, so the group cannot be collapsed by
            // tapping it.
            expandableListView?.setOnGroupClickListener { parent, v, groupPosition, id ->
                val cateModel: MenuEntity = menuList[groupPosition]
                true
            }
            expandableListView?.setOnItemClickListener { parent, view, position, id ->
                if (tv_bottom_finish?.text.toString() == "管理") {
                    val cateModel: MenuEntity = menuList.get(position)
                    onMenuItemClick(cateModel)
                }
            }

            // Outside edit mode a long press switches the button to "完成" and puts both adapters
            // into edit mode; returning false leaves the event unconsumed.
            expandableListView?.setOnItemLongClickListener { parent, view, position, id ->
                if (tv_bottom_finish?.text.toString() == "管理") {
                    //改变文字，动画
                    tv_bottom_finish?.text = "完成"
                    adapterSelect?.startEditMode()
                    menuParentAdapter?.enterEditMode()
                }
                false
            }
        } catch (e: Exception) {
            log(e.toString())
        }

    }

    /**
     * 下拉刷新时加载推荐期刊
     */
    private fun initLoadMore() {
        // Loading more happens only when the user pulls up, because automatic loading is turned
        // off.
        refresh_subscribe.setEnableLoadMore(true)
        refresh_subscribe.setEnableAutoLoadMore(false)
        // Each pull-up requests the current page, and onRecommendListLoaded then advances
        // it.
        refresh_subscribe.setOnLoadMoreListener { refreshLayout ->
            val params = HashMap<String, Any>()
            params["page"] = page
            // The !! throws if no user id is stored.
            params["uid"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
            params["type"] = "journal"
            mPresenter.requestRecommendSubscribeJournal(params)
        }
    }

    /**
     * 订阅期刊，退订期刊，点击事件
     */
    @SuppressLint("CheckResult")
    private fun subscribeRxBus() {

        // Both adapter listeners are set again on every call, so an adapter created since the last
        // load still gets them.
        menuParentAdapter?.setItemClickListener(object : OnMenuParentClickListener {
            override fun onMenuParentClick(pcateModel: MenuEntity) {
                onMenuItemClick(pcateModel)
            }
        })

        adapterSelect?.setOnMenuItemRemoveListener(object : OnMenuItemRemoveListener {
            override fun onItemRemove(pcateModel: MenuEntity, i: Int) {
                removeSubscribed(pcateModel, i)
            }
        })
        // The bus is subscribed once; later loads only renew the two listeners above.
        if (busSubscribed) return
        busSubscribed = true
        // Both subscriptions end with the lifecycle of view_main; only entities with tabType 3 are
        // treated as new journal subscriptions.
        RxBusBuilder.create(MenuEntity::class.java).build().bindToLifecycle(view_main).subscribe { entity ->
            if (entity.tabType == 3) {
                addSubscribedJournal(entity)
            }
        }
        // A notify event with isSubscribed true reloads both lists; a null value makes the !!
        // throw.
        RxBusBuilder.create(JournalSubscribeActivityNotifyEvent::class.java).build().bindToLifecycle(view_main).subscribe { event ->
            if (event.isSubscribed!!) {
                //更新列表
                reloadData()
            }
        }
    }

    /**
     * Resets the edit-mode UI and the temp lists, then starts two requests whose replies arrive in
     * onJournalLoaded and onRecommendListLoaded.
     */
    private fun reloadData() {
        indexSelectAddTemp.clear()
        indexSelectMinusTemp.clear()
        tv_bottom_finish?.text = "管理"
        tv_bottom_finish?.visibility = View.GONE
        tv_item_cate_name?.text = "我的期刊"
        //我的订阅
        val MyparamSubscribeJournals = HashMap<String, Any>()
        MyparamSubscribeJournals["subscriber"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
        MyparamSubscribeJournals["page"] = 1
        // Requests up to 50 subscriptions from page 1.
        MyparamSubscribeJournals["count"] = 50
        mPresenter.loadMySubscribeJournals(MyparamSubscribeJournals)

        //推荐订阅
        val params = HashMap<String, Any>()
        // Uses the current page counter, so after two loaded pages this sends page 3.
        params["page"] = page
        params["uid"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
        params["type"] = "journal"
        stateLoading()
        mPresenter.requestRecommendSubscribeJournal(params)
    }

    private fun updateSubscribeGrid() {
        // After onJournalLoaded the list always holds the placeholder: with no subscriptions its
        // size is 1, so this section still shows.
        if (indexSelect.size > 0) {
            ll_my_subscribe.visibility = View.VISIBLE //我的期刊
        } else {
            ll_my_subscribe.visibility = View.GONE//我的期刊
        }

        if (adapterSelect == null) {
            adapterSelect = MyJournalAdapter(mContext, indexSelect)
            gridview.adapter = adapterSelect
            gridview.numColumns = 2
        } else {
            adapterSelect?.notifyDataSetChanged()
        }

        /**
         * 某一个已经选择栏目的Item点击事件
         */
        gridview.setOnItemClickListener { parent, view, position, id ->
            Log.e("setOnItemClickListener", adapterSelect?.isEditMode().toString() + "")

            if (!adapterSelect?.isEditMode()!!) {
                val cateModel: MenuEntity = indexSelect.get(position)
                onMenuItemClick(cateModel)
            }
        }
        //栏目的长按事件，进入编辑模式
        gridview.setOnItemLongClickListener { parent, view, position, id ->
            if (tv_bottom_finish?.text.toString() == "管理") {
                tv_bottom_finish?.text = "完成"
                adapterSelect?.startEditMode()
                if (menuParentAdapter != null) {
                    menuParentAdapter?.enterEditMode()
                }
                tv_drag_tip?.visibility = View.VISIBLE
            }
            false
        }

        // Pressing the button toggles between the two modes, and leaving edit mode saves the
        // cached subscriptions.
        tv_bottom_finish?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                //如果变为完成，更改界面，回调
                if (tv_bottom_finish?.text.toString() == "管理") {
                    tv_bottom_finish?.text = "完成"
                    adapterSelect?.startEditMode()

                    if (menuParentAdapter != null) {
                        menuParentAdapter?.enterEditMode()
                    }

                    tv_drag_tip?.visibility = View.VISIBLE

                } else {

                    tv_bottom_finish?.text = "管理"
                    tv_drag_tip?.visibility = View.GONE
                    adapterSelect?.endEditMode()
                    if (menuParentAdapter != null) {
                        menuParentAdapter?.exitEditMode()
                    }
                    persistTempJournal()

                }

            }
        })
    }

    private fun showRecommendList() {
        populateMenuList(indexDataAllSubscribePro)
    }

    /**
     * 保存临时数据
     */
    private fun persistTempJournal() {
        // Reads the list that addSubscribedJournal cached and returns without writing if it is
        // absent or is not a List.
        val pro: List<MenuEntity> = ObjectUtils.getInstance(mContext)?.readObject("UsersTempJournal") as? List<MenuEntity> ?: return //更换临时存储list
        ObjectUtils.getInstance(mContext)?.saveObject(pro as Serializable, "Users_journal");//数据缓存
    }

    /**
     * 订阅的期刊数据
     */
    override fun onJournalLoaded(journal: JournalBean?) {
        log("期刊订阅----->" + journal?.content?.size)

        // Maps each server item to a MenuEntity and sets both is_subsrcibed and select from the
        // server's is_subscribed.
        val clt: List<JournalContent>? = journal?.content
        indexSelect.clear()
        if (clt != null) {
            for (mapTemp: JournalContent in clt) {
                val listEntity = MenuEntity()
                listEntity.issn = mapTemp.issn
                listEntity.ico = mapTemp.cover
                listEntity.id = mapTemp.id
                listEntity.is_subsrcibed = mapTemp.is_subscribed
                listEntity.select = mapTemp.is_subscribed

                listEntity.title = mapTemp.title
                listEntity.impact_factor = mapTemp.impact_factor

                indexSelect.add(listEntity)
            }

        }
        // The trailing placeholder is added after every load, so it always comes after the real
        // journals.
        val listEntity = MenuEntity()
        listEntity.is_add_subscribe_icon = true
        indexSelect.add(listEntity)

        updateSubscribeGrid()
        // Called after updateSubscribeGrid so that adapterSelect exists when its remove listener
        // is attached.
        subscribeRxBus()
    }

    /**
     * 期刊Item点击事件
     */
    fun onMenuItemClick(cateModel: MenuEntity) {
        // Acts only outside edit mode and shows the journal title as a toast.
        if (tv_bottom_finish?.text.toString() == "管理") {
            val intent = Intent()
            val bundle = Bundle()
            val titleTemp = cateModel.title
            val idTemp = cateModel.id
            Toast.makeText(mContext, titleTemp, Toast.LENGTH_SHORT).show()


        }

    }

    /**
     * 退订
     *
     * @param indexData
     * @param i
     */
    fun removeSubscribed(indexData: MenuEntity, i: Int) {
        // Every child in any group whose title equals the removed one is marked unselected, so
        // entries are matched by title, not by id.
        val indexListSize: Int = menuList.size
        for (j in 0 until indexListSize) {
            for (n in 0 until menuList.get(j).childs.size) {
                if (menuList.get(j).childs.get(n).title == indexData.title) {
                    menuList.get(j).childs.get(n).select = false
                }
            }
        }
        if (menuParentAdapter != null) {
            menuParentAdapter?.notifyDataSetChanged();
        }

        // Sends the cancel request with the user id and the journal id; this method only notifies
        // adapterSelect and does not take the entry out of indexSelect.
        val params = HashMap<String, Any>()
        params["subscriber"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
        params["resource_id"] = indexData.id
        mPresenter.cancelSubscribeJournal(params)
        indexSelectMinusTemp.add(indexData)
        adapterSelect?.notifyDataSetChanged()
    }

    override fun onRecommendListLoaded(recommendList: MutableList<KnowledgeServiceData>?) {
        // Ends the load-more spinner and moves the counter forward, for example from 1 to 2 after
        // the first page.
        refresh_subscribe.finishLoadMore()
        page++
        if (recommendList != null) {
            for (i in recommendList) {
                val list = MenuEntity()
                list.issn = i.issn
                list.id = i.id
                list.ico = i.cover
                list.title = i.title
                list.impact_factor = i.impact_factor
                indexDataAllSubscribePro.add(list)
            }
        }

        // Rebuilds the group, reusing the existing adapter if there is one.
        showRecommendList()
    }

    override fun onCancelSubscribeSuccess(t: JournalBean?) {
        // The success toast is the only reaction to a cancel reply; the lists were already updated
        // before the request was sent.
        ToastUtils.showToast("取消成功")
    }

    //指定项添加
    fun addSubscribedJournal(indexData: MenuEntity) {
        // Inserting at index 0 keeps the placeholder last, and the whole list is then cached for
        // persistTempJournal.
        indexSelect.add(0, indexData)
        indexSelectAddTemp.add(indexData)
        //保存在本地
        ObjectUtils.getInstance(mContext)?.saveObject(indexSelect, "UsersTempJournal")//保存到本地

        // Marks each recommended child with a matching title as selected, mirroring
        // removeSubscribed.
        val indexListSize: Int = menuList.size
        for (j in 0 until indexListSize) {
            for (n in 0 until menuList.get(j).childs.size) {
                if (menuList.get(j).childs.get(n).title == indexData.title) {
                    //变为已选
                    menuList.get(j).childs.get(n).select = true
                }
            }
        }

        val MparamsSubscribe = HashMap<String, Any?>()
        MparamsSubscribe["subscriber"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
        MparamsSubscribe["resource_id"] = indexData.id
        MparamsSubscribe["resource_type"] = "journal"

        // The parameters are sent as a JSON request body using the media type in App.JSON.
        val params = RequestBody.create(App.JSON, JsonUtils.toJson(MparamsSubscribe))
        mPresenter.addSubscribeJournal(params)
    }

    override fun onLoadEmpty(t: JournalBean?) {
    }


    /**
     * Refreshes both adapters so the select flags changed earlier become visible.
     */
    override fun onSubscribeSuccess(t: JournalBean?) {
        ToastUtils.showToast("订阅成功")
        menuParentAdapter?.notifyDataSetChanged()
        adapterSelect?.notifyDataSetChanged()

    }

    override fun getLayoutId(): Int = R.layout.activity_menu_manage

    override fun initViews() {
        super.initViews()

        // reloadData runs before the load-more listener is installed, so the first recommend page
        // comes from reloadData.
        reloadData()
        initLoadMore()
    }

    override fun initInject() {
        // Injection must come first so mPresenter exists before the view is attached to it.
        fragmentComponent.inject(this)
        mPresenter.viewOf(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
