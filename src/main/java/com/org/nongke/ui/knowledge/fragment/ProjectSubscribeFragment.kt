/*
 * Lets the user manage category subscriptions. A one-group expandable list shows every category,
 * and a four-column grid shows the subscribed ones. initViews asks the presenter for all
 * categories of the stored user, and showSubscribeList turns the reply into MenuEntity lists,
 * builds the grid, then the list, attaches listeners and opens edit mode. While editing, RxBus
 * MenuEntity events with tabType 1 add items and grid item callbacks remove them, each change
 * going into a pending add or remove list. The bottom button's label, "管理" or "完成", doubles as the
 * mode flag, and tapping "完成" hands the pending lists to the presenter.
 */
package com.org.nongke.ui.knowledge.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.michaelflisar.rxbus2.RxBus
import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.knowledge.ProjectSubscribefragmentContract
import com.org.nongke.injection.binding.ProjectSubscribePresenter
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.model.event.SubscribeEvent
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.LogUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.widgit.channel.ChannelItem
import com.org.nongke.widgit.channelnew.adapter.FourColumnCateAdapter
import com.org.nongke.widgit.channelnew.adapter.MyAdapter
import com.org.nongke.widgit.channelnew.entity.MenuEntity
import com.org.nongke.widgit.channelnew.listener.OnMenuItemClickListener
import com.org.nongke.widgit.channelnew.listener.OnMenuParentClickListener
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_menu_manage.*
import okhttp3.RequestBody
import org.json.JSONObject

class ProjectSubscribeFragment : RootFragment<ProjectSubscribePresenter>(), ProjectSubscribefragmentContract.View {
    private var menuParentAdapter: FourColumnCateAdapter? = null
    private var adapterSelect: MyAdapter? = null
    /**
     * Every category from the last load, in server order; bindMenuList passes it as the children
     * of the single group.
     */
    private val indexDataAllSubscribePro = ArrayList<MenuEntity>()
    private val indexDataMySubscribePro = ArrayList<MenuEntity>()
    private val dataMap = LinkedHashMap<String, List<ChannelItem>>()
    private val tag = "ProjectSubscribeFragment: "
    /**
     * Holds exactly one group, "全部栏目", rebuilt on each bindMenuList call.
     */
    private val menuList = ArrayList<MenuEntity>()
    /**
     * Subscribed items backing the grid; addSubscribe appends to it and showSubscribeList adds
     * each item the server marks as subscribed.
     */
    private val indexSelect = ArrayList<MenuEntity>()
    /**
     * Pending additions and removals for the current edit session, submitted and emptied by
     * submitSubscribeChanges.
     */
    private val indexSelectAddTemp = ArrayList<MenuEntity>()
    private val indexSelectMinusTemp = ArrayList<MenuEntity>()
    /**
     * Server-side names of subscribed items, cleared and refilled by showSubscribeList.
     */
    private val subscribedNames = ArrayList<String>()

    /**
     * Broadcasts SubscribeEvent(true) on RxBus so other listeners can react; postSubscribeRefresh
     * sends the same event.
     */
    override fun postSubscribeEvent() {
        RxBus.get().send(SubscribeEvent(true))
    }

    private fun bindMenuList(list: List<MenuEntity>?) {
        expandableListView?.setGroupIndicator(null)
        menuList.clear()
        try {
            val menuParentEntity = MenuEntity()
            menuParentEntity.title = "全部栏目"
            menuParentEntity.id = "1"
            menuParentEntity.childs = list
            this.menuList.add(menuParentEntity)
            menuParentAdapter = FourColumnCateAdapter(activity as AddCategoryMemberActivityNew, menuList)
            expandableListView?.setAdapter(menuParentAdapter)

            // menuList has one group here, so this expands that group and its category children
            // show without a tap.
            for (i in 0 until menuParentAdapter!!.groupCount) {
                expandableListView?.expandGroup(i)
            }

            // 拦截分组点击，保持分组展开
            expandableListView?.setOnGroupClickListener() { parent, v, groupPosition, id ->
                val menu = menuList[groupPosition]
                true
            }

            expandableListView?.setOnItemClickListener { parent, v, position, id ->
                if (tv_bottom_finish?.text.toString() == "管理") {
                    val menu = menuList[position]
                    openMenuDetail(menu)
                }
            }

            expandableListView?.setOnItemLongClickListener { parent, v, position, id ->
                if (tv_bottom_finish?.text.toString() == "管理") {
                    // Enters edit mode on both adapters; unlike applyFinishEditMode, it leaves the
                    // drag tip as it is.
                    tv_bottom_finish?.text = "完成"
                    adapterSelect?.enterEditMode()
                    menuParentAdapter?.enterEditMode()
                }
                // Returning false leaves the long press unconsumed.
                return@setOnItemLongClickListener false
            }
        } catch (ex: Exception) {
            // Any exception while building the list is only logged, so the list may stay partly
            // bound.
            LogUtils.log(ex.toString())
        }
    }

    @SuppressLint("CheckResult")
    private fun bindListeners() {
        // Both adapters must already exist, or these listeners are silently skipped through the
        // safe calls.
        menuParentAdapter?.setItemClickListener(object : OnMenuParentClickListener {
            override fun onMenuParentClick(pcateModel: MenuEntity) {
                openMenuDetail(pcateModel)
            }
        })

        adapterSelect?.setOnMenuItemClickListener(object : OnMenuItemClickListener {
            override fun onMenuItemClick(pcateModel: MenuEntity, position: Int) {
                removeSubscribe(pcateModel, position)
            }
        })

        // Ties the bus subscription to view_main's lifecycle so it ends with that view.
        RxBusBuilder.create(MenuEntity::class.java)
                .build()
                .bindToLifecycle(view_main)
                .subscribe(object : Consumer<Any> {
                    @Throws(Exception::class)
                    override fun accept(o: Any) {
                        when (o) {
                            is MenuEntity -> {
                                // Only events with tabType 1 become additions; every other event
                                // is ignored.
                                if (o.tabType == 1) {
                                    addSubscribe(o)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                })
    }

    private fun requestSubscribeData() {
        tv_bottom_finish?.text = "管理"
        tv_bottom_finish?.visibility = View.VISIBLE
        val map: HashMap<String, Any> = HashMap()
        // The !! throws if no user id is stored, so loading needs a signed-in user.
        map["uid"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
        mPresenter.loadAllSubscribePros(map)
    }

    private fun initGridView() {
        // The section is only shown here, never hidden; removeSubscribe hides it.
        if (indexSelect.size > 0) {
            ll_my_subscribe.visibility = View.VISIBLE
        }
        adapterSelect = MyAdapter(mContext, indexSelect)
        gridview.adapter = adapterSelect
        gridview.numColumns = 4
        gridview.setOnItemClickListener { adapterView, view, i, l ->
            Log.e("setOnItemClickListener", adapterSelect?.isEditMode().toString() + "")
            // Taps in edit mode do nothing here; removals come through the adapter's menu item
            // listener.
            if (!adapterSelect?.isEditMode()!!) {
                //非编辑状态下 执行
                val menu = indexSelect[i]
                openMenuDetail(menu)
            }
        }
        gridview.setOnItemLongClickListener(object : AdapterView.OnItemLongClickListener {
            override fun onItemLongClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
                if (tv_bottom_finish?.text.toString() == "管理") {
                    //进入编辑模式
                    this@ProjectSubscribeFragment.applyFinishEditMode()
                }
                return false
            }
        })

        tv_bottom_finish?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                // The label text is the mode flag. Entering edit mode from the button clears the
                // pending lists, while the long-press path and the load path keep them.
                if (tv_bottom_finish?.text.toString() == "管理") {
                    indexSelectAddTemp.clear()
                    indexSelectMinusTemp.clear()
                    //进入编辑模式
                    this@ProjectSubscribeFragment.applyFinishEditMode()
                } else {
                    tv_bottom_finish?.text = "管理"
                    tv_drag_tip?.visibility = View.GONE
                    adapterSelect?.exitEditMode()
                    if (menuParentAdapter != null) {
                        menuParentAdapter?.exitEditMode()
                    }
                    // Runs after the adapters leave edit mode, so the changes are sent each time
                    // the user taps "完成".
                    submitSubscribeChanges()
                }
            }
        })
    }

    /**
     * Switches the screen into edit mode: label "完成", both adapters editing and the drag tip
     * shown.
     */
    private fun applyFinishEditMode() {
        tv_bottom_finish?.text = "完成"
        adapterSelect?.enterEditMode()
        if (menuParentAdapter != null) {
            menuParentAdapter?.enterEditMode()
        }
        tv_drag_tip?.visibility = View.VISIBLE
    }

    override fun onSubscribeNamesLoaded(datas: List<String>?) {
    }

    private fun bindAllSubscribe() {
        bindMenuList(indexDataAllSubscribePro)
    }

    /**
     * Additions and removals go in separate requests, both can be sent in one call, and nothing is
     * sent when neither list has entries. Once sent, both lists are emptied.
     */
    private fun submitSubscribeChanges() {
        // The addition request is a JSON body with resource_id as the list of ids, resource_type
        // "category" and the user id as subscriber.
        if (indexSelectAddTemp.size > 0) {
            val ids = ArrayList<String>()
            indexSelectAddTemp.forEach {
                ids.add(it.id)
            }
            val map = ArrayMap<String, Any?>()
            map["resource_id"] = ids
            map["resource_type"] = "category"
            map["subscriber"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId

            val json = JsonUtils.toJson(map)
            val requestBody = RequestBody.create(App.JSON, json)

            mPresenter.requestAddSubscribePro(requestBody)
        }

        if (indexSelectMinusTemp.size > 0) {

            val deleteIds = ArrayList<String>()

            indexSelectMinusTemp.forEach {
                deleteIds.add(it.id)
            }

            // With user 42 and pending removals 7 and 9, the path becomes
            // api/v1/subscriptions/batch?subscriber=42&resource_id=7&resource_id=9.
            var queryPath = "api/v1/subscriptions/batch?subscriber=${SharedPreferenceUtil.getInstance(mContext)?.mUserId}"

            for (id in deleteIds) {
                queryPath += "&resource_id=$id"
            }
            mPresenter.requestMinusSubscribePro(queryPath)
        }
        indexSelectAddTemp.clear()
        indexSelectMinusTemp.clear()
    }

    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.viewOf(this)
    }

    override fun initViews() {
        super.initViews()

        requestSubscribeData()
    }

    /**
     * A subscribed item is added as the same MenuEntity object to both indexDataAllSubscribePro
     * and indexSelect, so a later select change on it shows in both places.
     */
    override fun showSubscribeList(datas: MutableList<DataKnowledgeAllProSuscriber>?) {
        subscribedNames.clear()
        indexDataAllSubscribePro.clear()
        datas?.forEach { it ->
            val menu = MenuEntity()
            menu.is_subsrcibed = it.is_subscribed
            menu.select = it.is_subscribed
            menu.id = it.id
            menu.title = it.cn_name
            indexDataAllSubscribePro.add(menu)
            if (it.is_subscribed) {
                indexSelect.add(menu)
                subscribedNames.add(it.name)
            }
        }

        // initGridView must run first so adapterSelect exists, then bindAllSubscribe creates
        // menuParentAdapter, and only then can bindListeners attach listeners to both.
        initGridView()
        bindAllSubscribe()
        bindListeners()

        // After each load, the screen opens straight into edit mode with the label "完成".
        this.applyFinishEditMode()
    }

    override fun onAllSubscribeLoaded(datas: List<DataKnowledgeAllProSuscriber>?) {
    }

    override fun onJsonLoaded(json: JSONObject?) {
    }

    override fun postSubscribeRefresh() {
        RxBus.get().send(SubscribeEvent(true))
    }

    /**
     * Called from the RxBus consumer. For example, removing X and then adding X again empties both
     * pending lists for X, so nothing is sent for it.
     */
    fun addSubscribe(data: MenuEntity) {
        ll_my_subscribe.visibility = View.VISIBLE
        indexSelect.add(data)
        // Adding back an item removed in this session only drops that removal.
        if (!indexSelectMinusTemp.remove(data)) indexSelectAddTemp.add(data)

        // Matches categories by title, not id, so every child with an equal title is marked
        // selected.
        for (i in 0 until this.menuList.size) {
            for (j in 0 until this.menuList[i].childs.size) {
                if (this.menuList[i].childs[j].title.equals(data.title)) {
                    this.menuList[i].childs[j].select = true
                }
            }
        }
        menuParentAdapter?.notifyDataSetChanged()
        adapterSelect?.notifyDataSetChanged()
    }

    fun removeSubscribe(pcateModel: MenuEntity, position: Int) {
        for (i in 0 until this.menuList.size) {
            for (j in 0 until this.menuList[i].childs.size) {
                // Also matches by title and clears select on every child with an equal title.
                if (this.menuList[i].childs[j].title.equals(pcateModel.title)) {
                    this.menuList[i].childs[j].select = false
                }
            }
        }
        menuParentAdapter?.notifyDataSetChanged()
        // Removing an item added in this session only drops that addition.
        if (!indexSelectAddTemp.remove(pcateModel)) indexSelectMinusTemp.add(pcateModel)
        adapterSelect?.notifyDataSetChanged()

        // Hides the subscribed section when the grid adapter reports exactly one item.
        if (adapterSelect?.getDataSize() == 1) {
            ll_my_subscribe.visibility = View.GONE
        }
    }

    fun openMenuDetail(cateModel: MenuEntity) {
        // 非编辑状态下才处理
        if (tv_bottom_finish?.text.toString() == "管理") {
            val intent = Intent()
            val mBundle = Bundle()
            val title = cateModel.title
            val id = cateModel.id
        }
    }

    override fun getLayoutId(): Int {
        // Shares its layout with the menu management screen, which supplies expandableListView,
        // gridview, tv_bottom_finish and the other views used here.
        return R.layout.activity_menu_manage
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
