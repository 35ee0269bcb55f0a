/*
 * Lets the user manage subscribed themes, with the user's subscriptions shown in a grid and hot
 * recommendations in an expandable list. initViews asks the presenter for subscriptions.
 * showSubscribeThemes then builds the grid, requests recommendations, wires listeners and enters
 * edit mode, and showHotThemes builds the recommendation group. addTheme and deselectTheme match
 * recommended items by title to keep their selection flags in step, and record each change in one
 * of two pending lists. postMenu turns those lists into one add request and one batch-removal
 * request, and the bottom button's text doubles as the edit-mode flag.
 */
package com.org.nongke.ui.knowledge.fragment

import android.annotation.SuppressLint
import android.util.ArrayMap
import android.util.Log
import android.view.View
import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootFragment
import com.org.nongke.base.SimpleActivity
import com.org.nongke.contract.knowledge.ProjectSubscribefragmentContract
import com.org.nongke.injection.binding.ProjectSubscribePresenter
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.ui.home.popwindow.AddThemeSubscribeLabelCreatePop
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.LogUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.widgit.channel.ChannelItem
import com.org.nongke.widgit.channelnew.adapter.AutoColumnCateAdapter
import com.org.nongke.widgit.channelnew.adapter.MyThemeAdapter
import com.org.nongke.widgit.channelnew.entity.MenuEntity
import com.org.nongke.widgit.channelnew.listener.OnMenuItemClickListener
import com.org.nongke.widgit.channelnew.listener.OnMenuParentClickListener
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import kotlinx.android.synthetic.main.activity_menu_manage.*
import okhttp3.RequestBody
import org.json.JSONObject
import java.net.URLEncoder

class ThemeManagementFragment : RootFragment<ProjectSubscribePresenter>(), ProjectSubscribefragmentContract.View {
    override fun doRequestAllSubscribeJournalSuccess(t: List<DataKnowledgeAllProSuscriber>?) {
    }

    override fun onSubscribeThemeResult(json: JSONObject?) {
    }

    private val dataMap = LinkedHashMap<String, List<ChannelItem>>()

    private var menuParentAdapter: AutoColumnCateAdapter? = null
    private var adapterSelect: MyThemeAdapter? = null
    private val TAG = "ThemeManagementFragment: "
    override fun getLayoutId(): Int = R.layout.activity_menu_manage

    /**
     * Injection must run first so that mPresenter exists before this view is attached to it with
     * viewOf.
     */
    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.viewOf(this)
    }

    /**
     * Only the subscription request starts here. Recommendations are requested later, after the
     * subscriptions arrive, in showSubscribeThemes.
     */
    override fun initViews() {
        super.initViews()

        initHeader()
    }

    /**
     * Built on first use, which is a tap on the add cell, so view_main is already inflated. The
     * context must be a SimpleActivity or the cast throws. A created label is shown at once
     * through addTheme, which also queues it as a pending add. It is also sent straight away as a
     * body whose tag key holds a one-element list. The stored user id must be non-null because of
     * the !!.
     */
    private val mAddThemeSubscribeLabelCreatePop: AddThemeSubscribeLabelCreatePop by lazy {
        AddThemeSubscribeLabelCreatePop(getMContext() as SimpleActivity, view_main)
            .apply {
                setOnThemeLabelCreatedListener(object : AddThemeSubscribeLabelCreatePop.OnThemeLabelCreatedListener {
                    override fun onThemeLabelCreated(themeLabel: String) {
                        val themes = MenuEntity()
                        themes.isSelect = true
                        themes.setId(themeLabel)
                        themes.title = themeLabel
                        addTheme(themes)

                        val themeTags = ArrayList<String?>().apply {
                            add(themeLabel)
                        }
                        val params = ArrayMap<String, Any>()
                        params["tag"] = themeTags
                        val data: String = JsonUtils.toJson(params)
                        val requestBody: RequestBody = RequestBody.create(App.JSON, data)
                        val userId = SharedPreferenceUtil.getInstance(getMContext())?.mUserId
                        mPresenter.addSubscribeTheme(userId!!, requestBody)
                    }
                })
            }
    }


    override fun showLoading() {
    }

    override fun getSubscribeSuccess() {

    }


    /**
     * Both adapters are reached through null-checked calls, so a click listener is set only on an
     * adapter that already exists when this runs.
     */
    @SuppressLint("CheckResult")
    private fun setListeners() {
        menuParentAdapter?.setItemClickListener(object : OnMenuParentClickListener {
            override fun onMenuParentClick(pcateModel: MenuEntity) {
                selectCategory(pcateModel)
            }
        })

        adapterSelect?.let {
            it.setOnMenuItemClickListener(object : OnMenuItemClickListener {
                override fun onMenuItemClick(pcateModel: MenuEntity, position: Int) {
                    deselectTheme(pcateModel, position)
                }
            })
        }
        // Bus events carrying a MenuEntity with tabType 2 are added as subscriptions. The
        // subscription is bound to view_main's lifecycle.
        RxBusBuilder.create(MenuEntity::class.java).build().bindToLifecycle(view_main).subscribe {
            if(it.tabType == 2) {
                addTheme(it)
            }
        }
    }

    /**
     * Backs the subscription grid. After showSubscribeThemes its last element is the add-theme
     * cell, so real themes sit at indices 0 until size - 1.
     */
    private val indexSelect = ArrayList<MenuEntity>()

    /**
     * Recommended themes from the latest showHotThemes call. The single group in menuList uses
     * this list as its children.
     */
    private val indexDataRecommendSubscribeTheme = ArrayList<MenuEntity>()


    fun selectCategory(cateModel: MenuEntity) {
    }

    /**
     * Clears the selection flag of every recommended child, in every group, whose title equals the
     * removed theme's title. It then queues the theme as a pending removal for postMenu.
     */
    fun deselectTheme(indexData: MenuEntity, position: Int) {
        for (i in menuList.indices) {
            var j: Int
            val size = menuList[i].getChilds().size
            j = 0
            while (j < size) {
                if (menuList[i].getChilds()[j].title == indexData.title) {
                    menuList[i].getChilds()[j].setSelect(false)
                }
                j++
            }
        }
        //更新推荐列表
        menuParentAdapter?.notifyDataSetChanged()
        indexSelectMinusTemp.add(indexData)
        adapterSelect?.notifyDataSetChanged()
    }

    /**
     * Inserts before the trailing add-theme cell so that cell stays last: [a, b, add] plus c gives
     * [a, b, c, add]. This needs that cell to be present, because on an empty list the index is -1
     * and add throws. The theme is queued for postMenu, and every recommended child with the same
     * title is marked selected.
     */
    fun addTheme(menuEntity: MenuEntity) {
        indexSelect.add((indexSelect.size - 1), menuEntity)
        indexSelectAddTemp.add(menuEntity)
        for (i in menuList.indices) {
            var j: Int
            val size = menuList[i].getChilds().size
            j = 0
            while (j < size) {
                if (menuList[i].getChilds()[j].title == menuEntity.title) {
                    menuList[i].getChilds()[j].setSelect(true)
                }
                j++
            }
        }
        //更新推荐列表
        menuParentAdapter?.notifyDataSetChanged()
        //更新我的订阅列表
        adapterSelect?.notifyDataSetChanged()
    }

    /**
     * Groups shown by the expandable list. setupExpandableList rebuilds it with exactly one group.
     */
    private val menuList = ArrayList<MenuEntity>()

    /**
     * Each hot theme becomes an entry whose selected flag mirrors its subscribed state, with the
     * name used as both id and title. A null list still rebuilds the list, with an empty
     * recommendation group.
     */
    override fun showHotThemes(menuViewNodes: List<DataKnowledgeAllProSuscriber>?) {
        LogUtils.log("主题词热点----->$menuViewNodes")
        indexDataRecommendSubscribeTheme.clear()
        if (menuViewNodes != null) {
            for (menuViewNode in menuViewNodes) {
                val menuEntity = MenuEntity().apply {
                    setIs_subsrcibed(menuViewNode.is_subscribed)
                    isSelect = menuViewNode.is_subscribed
                    setId(menuViewNode.name)
                    title = menuViewNode.name
                }
                indexDataRecommendSubscribeTheme.add(menuEntity)
            }
        }
        setupExpandableList(indexDataRecommendSubscribeTheme)
    }

    /**
     * The list must be non-null, because the !! throws otherwise. It is rebuilt from the names and
     * ends with one add-theme entry, which addTheme and the grid click rely on. The grid is set up
     * before setListeners so that adapterSelect exists when its listener is attached. The screen
     * then starts in edit mode, matching the 完成 text set in initHeader.
     */
    override fun showSubscribeThemes(subscribedThemes: List<String>?) {
        indexSelect.clear()
        for (menuViewNode in subscribedThemes!!) {
            val menuEntity = MenuEntity().apply {
                setId(menuViewNode)
                title = menuViewNode
            }
            indexSelect.add(menuEntity)
        }
        val menuEntity = MenuEntity()
        menuEntity.setIs_add_theme_icon(true)
        indexSelect.add(menuEntity)
        setupMyGridView()
        requestRecommendThemes()
        setListeners()
        startEditMode()
    }


    /**
     * Replaces menuList with one group whose id is "1" and whose children are the given entries.
     * The group title is set only when there is at least one child. The adapter needs the host
     * activity to be an AddCategoryMemberActivityNew. Any exception in this block, including that
     * cast failing, is only logged.
     */
    private fun setupExpandableList(menuViewNodes: List<MenuEntity>) {
        expandableListView?.setGroupIndicator(null)
        menuList.clear()
        try {
            val menuEntity = MenuEntity().apply {
                if (menuViewNodes.size > 0)
                    title = "推荐热点"
                setId("1")
                setChilds(menuViewNodes)
            }
            menuList.add(menuEntity)

            menuParentAdapter = AutoColumnCateAdapter(activity as AddCategoryMemberActivityNew, menuList)
            expandableListView?.setAdapter(menuParentAdapter)
            //展开所有父级
            val size = menuParentAdapter!!.groupCount
            for (i in 0 until size) {
                expandableListView?.expandGroup(i)
            }
            //点击父级不执行任何操作
            expandableListView?.setOnGroupClickListener { parent, v, groupPosition, id ->
                val menuEntity = menuList[groupPosition]
                // Returning true consumes the group click, so a group cannot be collapsed and
                // stays expanded.
                true
            }
            //非编辑状态下点击条目时选中对应分类
            expandableListView?.setOnItemClickListener { parent, view, groupPosition, childPosition ->
                if (tv_bottom_finish?.text.toString() == "管理") {
                    // The button reading 管理 means edit mode is off. Only then does an item click
                    // reach selectCategory.
                    val menuEntity = menuList[groupPosition]
                    selectCategory(menuEntity)
                }
            }

            // A long press while edit mode is off flips the button to 完成 and puts both adapters
            // into edit mode. Returning false leaves the event unconsumed.
            expandableListView?.setOnItemLongClickListener { parent, view, position, id ->
                if (tv_bottom_finish?.text.toString() == "管理") {
                    tv_bottom_finish?.text = "完成"
                    adapterSelect?.enterEditMode()
                    menuParentAdapter?.enterEditMode()
                }
                false
            }
        } catch (ex: Exception) {
            LogUtils.log(ex.toString())
        }
    }

    /**
     * The button starts as 完成 because showSubscribeThemes enters edit mode once the subscriptions
     * load. A stored user id is required, since the !! throws if none is saved.
     */
    private fun initHeader() {
        tv_item_cate_name?.text = "我的订阅"
        tv_bottom_finish?.text = "完成"
        tv_bottom_finish?.visibility = View.VISIBLE

        //获取订阅主题
        val userId = SharedPreferenceUtil.getInstance(getMContext())?.mUserId
        mPresenter.loadMySubscribeThemes(userId!!)
    }

    private fun setupMyGridView() {
        // After showSubscribeThemes the list always holds at least the add cell, so the section is
        // shown whenever the grid is built from it.
        if (indexSelect.size > 0) {
            ll_my_subscribe.visibility = View.VISIBLE
        }
        adapterSelect = MyThemeAdapter(getMContext(), indexSelect)
        gridview.adapter = adapterSelect
        gridview.numColumns = 3
        gridview.setOnItemClickListener { parent, view, position, id ->
            Log.e("setOnItemClickListener", adapterSelect?.isEditMode.toString() + "")
            // In edit mode only a tap on the last cell, the add-theme entry, opens the label
            // popup. With three themes plus the add cell, count is 4 and position 3 matches.
            if (adapterSelect?.isEditMode!!) {
                if (adapterSelect?.count?.minus(1) == position
                ) {
                    mAddThemeSubscribeLabelCreatePop.show()
                    val indexData = indexSelect[position]
                    selectCategory(indexData)
                }
            }


        }
        // A long press while edit mode is off enters it through startEditMode, which also shows
        // the drag tip.
        gridview.setOnItemLongClickListener { parent, view, position, id ->
            if (tv_bottom_finish?.text.toString() == "管理") {
                tv_bottom_finish?.text = "完成"
                startEditMode()
            }
            false
        }

        // The text is the state. Going from 管理 to 完成 clears both pending lists, so each session
        // starts empty, and enters edit mode. Going from 完成 to 管理 hides the drag tip, takes both
        // adapters out of edit mode and sends the pending changes through postMenu.
        tv_bottom_finish?.setOnClickListener {
            if (tv_bottom_finish?.text.toString() == "管理") {
                tv_bottom_finish?.text = "完成"
                indexSelectAddTemp.clear()
                indexSelectMinusTemp.clear()
                startEditMode()
            } else {
                tv_bottom_finish?.text = "管理"
                tv_drag_tip?.visibility = View.GONE
                adapterSelect?.exitEditMode()
                menuParentAdapter?.exitEditMode()
                postMenu()
            }
        }
    }

    /**
     * Pending additions and removals for one edit session. addTheme and deselectTheme fill them,
     * and postMenu sends and clears them. A theme added and then removed appears in both lists.
     */
    private val indexSelectAddTemp = ArrayList<MenuEntity>()
    private val indexSelectMinusTemp = ArrayList<MenuEntity>()

    /**
     * The null-checked calls let this run before either adapter exists, and only the existing
     * adapters enter edit mode.
     */
    private fun startEditMode() {
        adapterSelect?.enterEditMode()
        menuParentAdapter?.enterEditMode()
        tv_drag_tip?.visibility = View.VISIBLE
    }

    /**
     * The user id is passed as read, possibly null, while the other requests assert it with !!.
     */
    private fun requestRecommendThemes() {
        mPresenter.loadRecommendSubscribeThemes(SharedPreferenceUtil.getInstance(getMContext())?.mUserId)
    }


    /**
     * Sends at most two requests. The first is an add request whose body lists the added titles
     * under the tag key. The second is a batch removal encoded in the path. Both lists are cleared
     * at the end whether or not anything was sent, so each session's changes are posted once.
     */
    private fun postMenu() {
        if (indexSelectAddTemp.size > 0) {
            val themeTags = ArrayList<String>()
            for (i in indexSelectAddTemp.indices) {
                themeTags.add(indexSelectAddTemp[i].title)
            }
            val params = ArrayMap<String, Any>()
            params["tag"] = themeTags
            val data: String = JsonUtils.toJson(params)
            val requestBody: RequestBody = RequestBody.create(App.JSON, data)
            mPresenter.addSubscribeTheme(SharedPreferenceUtil.getInstance(getMContext())?.mUserId!!, requestBody)
        }
        if (indexSelectMinusTemp.size > 0) {
            val tag = ArrayList<String>()
            for (i in indexSelectMinusTemp.indices) {
                tag.add(indexSelectMinusTemp[i].title)
            }
            // Builds the batch-removal path with one tag parameter per theme. For example, user u1
            // with tags a and b gives "api/v1/tags/u1/batch?&tag=a&tag=b". Titles are URL-encoded.
            var str = "api/v1/tags/" + SharedPreferenceUtil.getInstance(getMContext())?.mUserId + "/batch?"
            for (i in tag.indices) {
                str = "$str&tag=${URLEncoder.encode(tag[i], "UTF-8")}"
            }
            mPresenter.removeSubscribeTheme(str)
        }
        indexSelectAddTemp.clear()
        indexSelectMinusTemp.clear()
    }

}
