/*
 * Shows a searchable list of journals and lets the user subscribe to or unsubscribe from each one.
 * Every query goes through requestJournalList, which packs the search text, page, sort field and
 * direction and five facet filters into one JSON body for the presenter. Results arrive in
 * getKnowledgeMySubscribeJournalListSuccess, which appends them to the shared academic list and
 * rebuilds the filter facets. Search, sort and filter each reset page to 1 and clear the list
 * before requesting. Subscribe taps remember the tapped TextView, so the presenter's success
 * callbacks can relabel it and announce the change on RxBus.
 */
package com.org.nongke.ui.knowledge.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.michaelflisar.rxbus2.RxBus
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.knowledge.JournalSubscribefragmentContract
import com.org.nongke.injection.binding.JournalSubscribePresenter
import com.org.nongke.model.bean.JournalBean
import com.org.nongke.model.bean.JournalContent
import com.org.nongke.model.bean.JournalQueryBean
import com.org.nongke.model.bean.KnowledgeServiceData
import com.org.nongke.model.bean.SearchList
import com.org.nongke.model.bean.SearchScreenBean
import com.org.nongke.model.event.JournalSubscribeActivityNotifyEvent
import com.org.nongke.ui.home.activity.JournalDeActivity
import com.org.nongke.ui.home.activity.SearchScreenActivity
import com.org.nongke.ui.home.adapter.JournalSearchForSubscribeAdapter
import com.org.nongke.ui.home.adapter.SortAdapter
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.SortOptionUtil
import com.org.nongke.widgit.PopupWindowCompat
import kotlinx.android.synthetic.main.academicsearch_subscribe_layout.*
import kotlinx.android.synthetic.main.research_pop_layout.view.*
import okhttp3.RequestBody
import java.io.Serializable

class JournalSubscribeActivity : RootActivity<JournalSubscribePresenter>(), JournalSubscribefragmentContract.View {
    /**
     * Page number sent in every query; search, sort and filter all set it back to 1 before
     * requesting.
     */
    var page = 1
    var query = ""
    /**
     * Toggled on each sort pick: "" or "asc" becomes "desc", and "desc" becomes "asc", so picking
     * the same option twice flips the order.
     */
    var orderDirection = ""
    var orderField = ""
    /**
     * The five facet filters start empty and are filled from the filter screen's result; all five
     * go into every JournalQueryBean.
     */
    private var journalCollection = ""
    private var journalDatabase = ""
    private var journalFrequency = ""
    private var journalLang = ""
    private var journalSubject = ""
    private lateinit var sortAdapter: SortAdapter
    private lateinit var sortPopupWindow: PopupWindowCompat
    var sortPosition = 0

    private lateinit var journalSearchAdapter: JournalSearchForSubscribeAdapter
    /**
     * Backing list handed to the adapter, so adapter positions index straight into it in the click
     * handlers.
     */
    var academic = mutableListOf<JournalContent>()
    /**
     * The subscribe label of the most recently tapped row; the success callbacks relabel whichever
     * row was tapped last, not necessarily the one whose request finished.
     */
    private var subscribeTextView: TextView? = null
    /**
     * 筛选的集合实体
     */
    private var screenList = mutableListOf<SearchScreenBean>()
    /**
     * Copy of the facets from the latest response; it is sent to the filter screen and its entries
     * are re-checked when that screen returns.
     */
    var defaultScreenList = mutableListOf<SearchScreenBean>()

    /**
     * 筛选的Code
     */
    var screenRequestCode = 8285


    /**
     * 布局
     */
    override val layout: Int = R.layout.academicsearch_subscribe_layout

    /**
     * The injected presenter must exist before attachView, so injection has to come first.
     */
    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title?.text = "期刊检索"

        academic_fg_rcv.layoutManager = LinearLayoutManager(mActivity)
        academic_fg_rcv.addItemDecoration(DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL))
        // The adapter is given the academic list itself, so clearing or appending to academic and
        // then notifying is enough to refresh the rows.
        journalSearchAdapter = JournalSearchForSubscribeAdapter(R.layout.academicsearch_subscribe_img_layout, academic)
        academic_fg_rcv.adapter = journalSearchAdapter
        // Opens the journal detail screen, passing the id of the tapped row's journal.
        journalSearchAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(mActivity, JournalDeActivity::class.java)
                    .putExtra("id",academic[position].id))
        }
        //默认排序相关度排序
        searchreport_tv_px.text = "相关度排序"
        searchreport_tv_px.setOnClickListener {
            showSortPopup()
        }
        //筛选
        searchreport_tv_sx.setOnClickListener {
            // The filter screen gets the current facets and must return its choices under "flist"
            // with RESULT_OK; onActivityResult matches them by screenRequestCode.
            var intent = Intent(mActivity, SearchScreenActivity::class.java)
            intent.putExtra("list", defaultScreenList as Serializable)
            startActivityForResult(intent, screenRequestCode)
        }
        // Shows the loading state, then issues the first query with page 1, empty text, empty sort
        // and no filters.
        stateLoading()
        requestJournalList()
        bindListeners()
    }

    private fun bindListeners() {

        // 回退
        tv_title_left?.setOnClickListener {
            finish()
        }
        iv_title_left?.setOnClickListener {
            finish()
        }
        academic_fg_rcv?.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Only the row's subscribe label is handled; its current text decides whether this
                // tap cancels or adds the subscription.
                subscribeTextView = view?.findViewById(R.id.tv_subscribe_journal)
                subscribeTextView?.let {
                    var textStatus = subscribeTextView?.text?.toString()?.trim()
                    if ("取消订阅" == textStatus) {
                        // 取消订阅
                        val map = HashMap<String, Any>()
                        // Requires a stored user id; the !! throws if SharedPreferenceUtil has
                        // none.
                        map["subscriber"] = SharedPreferenceUtil.getInstance(mActivity)?.mUserId!!
                        map["resource_id"] = academic[position].id.toString()
                        // Cancelling passes the plain map to the presenter, while subscribing
                        // below sends a JSON body that also carries resource_type.
                        mPresenter.cancelSubscribeJournal(map)
                    } else {
                        val map = HashMap<String, Any?>()
                        map["subscriber"] = SharedPreferenceUtil.getInstance(mActivity)?.mUserId!!
                        map["resource_id"] = academic[position].id.toString()
                        map["resource_type"] = "journal"
                        val json = JsonUtils.toJson(map)
                        val body = RequestBody.create(App.JSON, json)
                        // On success the presenter calls onSubscribeSuccess, which relabels
                        // subscribeTextView.
                        mPresenter.addSubscribeJournal(body)
                    }
                }
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

        })

        searchreport_et_search.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {

                // ENTER produces both a down and an up event; acting only on ACTION_UP keeps one
                // key press from sending two requests.
                if (event.action == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    val imm = mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(searchreport_et_search.windowToken, 0)
                    //请求操作
                    page = 1
                    // The old results are cleared before the request, because the success callback
                    // appends rather than replaces.
                    academic.clear()
                    journalSearchAdapter.notifyDataSetChanged()
                    var hotwords = searchreport_et_search.text
                    query = hotwords.toString()
                    stateLoading()
                    requestJournalList()
                }

            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it as
            // usual.
            false
        }
    }

    // 排序弹框
    fun showSortPopup() {
        // A new content view is inflated on every call, but the popup's contentView is set only
        // the first time the popup is built.
        val view = LayoutInflater.from(mActivity).inflate(R.layout.research_pop_layout, null)
        view.research_pop_rcv.layoutManager = LinearLayoutManager(mActivity)
        // The adapter is created and attached once; later calls only replace its data with the
        // options for the current sortPosition.
        if (!::sortAdapter.isInitialized) {
            sortAdapter = SortAdapter(R.layout.sort_item_layout, SortOptionUtil.getSourceSorts(sortPosition))
            view.research_pop_rcv.adapter = sortAdapter
        } else {
            sortAdapter.replaceData(SortOptionUtil.getSourceSorts(sortPosition))
        }
        // The click listener is set again on every call; setting it replaces the earlier one.
        sortAdapter.setOnItemClickListener { _, _, position ->
            sortPosition = position
            sortPopupWindow?.dismiss()
            // sortPosition was just set to position, so the title and value below are read from
            // the option list built for the new position.
            searchreport_tv_px.text = SortOptionUtil.getSourceSorts(sortPosition)[position].title
            orderField = SortOptionUtil.getSourceSorts(sortPosition)[position].value.toString()
            orderDirection = if (orderDirection == "desc") {
                "asc"
            } else {
                "desc"
            }
            // A new sort restarts from page 1 with an empty list, as a new text search does.
            page = 1
            academic.clear()
            journalSearchAdapter.notifyDataSetChanged()
            stateLoading()
            requestJournalList()
        }

        // The popup is built once and reused, so its size, focus and animation settings apply to
        // every later showing.
        if (!::sortPopupWindow.isInitialized) {
            sortPopupWindow = PopupWindowCompat(mActivity).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                contentView = view
                isOutsideTouchable = true
                isFocusable = true
                // An empty background drawable gives the popup a background, so touches outside it
                // can dismiss it along with isOutsideTouchable.
                setBackgroundDrawable(BitmapDrawable())
                animationStyle = R.style.anim_pop_bottombar
            }
        }
        sortPopupWindow?.showAsDropDown(search_top_li)
        sortPopupWindow?.setOnDismissListener {
            // Each dismissal resets the sort label to its normal color.
            searchreport_tv_px.setTextColor(resources.getColor(R.color.font_A3a8aa))
        }

        // Tapping the mask area under the options closes the popup without changing the sort.
        view.research_pop_mark.setOnClickListener {
            sortPopupWindow.dismiss()
        }
    }

    /**
     * 获取期刊列表成功回调
     */
    override fun onJournalLoaded(bean: JournalBean?) {
    }

    /**
     * Relabels the last tapped row as not subscribed and posts an event so other screens can
     * refresh their subscription lists.
     */
    override fun onCancelSubscribeSuccess(bean: JournalBean?) {
        subscribeTextView?.text = "订阅"
        RxBus.get().send(JournalSubscribeActivityNotifyEvent(true))
    }

    override fun onSubscribeSuccess(bean: JournalBean?) {
        subscribeTextView?.text = "取消订阅"
        RxBus.get().send(JournalSubscribeActivityNotifyEvent(true))
    }

    /**
     * Appends the page's journals, then rebuilds screenList from the response's aggregation_map,
     * which must not be null. Each of the five known facet keys becomes one SearchScreenBean; keys
     * outside these five are skipped. For a facet, the first entry of its matching *_selected
     * list, or "全部" when that list is null or empty, becomes the shown title, and only the option
     * whose key equals that title is checked. Example: journal_lang_selected = ["英文"] checks the
     * "英文" option and shows "英文".
     */
    override fun getKnowledgeMySubscribeJournalListSuccess(bean: JournalBean?) {
        bean?.let {
            // Results are appended to the shared list. Search, sort and filter clear it before
            // requesting, so their page 1 starts from an empty list.
            academic.addAll(it.content)
            // academic is the list the adapter already holds, so this redraws the rows with the
            // appended items.
            journalSearchAdapter.setNewData(academic)
            screenList.clear()
            // screenList follows the map's iteration order, and onActivityResult later relies on
            // that same order by index.
            it.aggregation_map!!.forEach { (key, value) ->
                val conditions = mutableListOf<SearchList>()
                when (key) {
                    "journal_subject_aggregation" -> {
                        //期刊学科
                        var selectDefaultTitle = "全部"
                        if (!bean.journal_subject_selected.isNullOrEmpty()) {
                            selectDefaultTitle = bean.journal_subject_selected!![0]
                        }
                        for (i in 0 until bean.journal_subject_aggregation.size) {
                            var sc = SearchList()
                            sc.key = bean.journal_subject_aggregation[i].key
                            sc.origin_key = bean.journal_subject_aggregation[i].origin_key
                            sc.value = bean.journal_subject_aggregation[i].value
                            sc.ischeck = selectDefaultTitle == bean.journal_subject_aggregation[i].key
                            conditions.add(sc)
                        }
                        //增选
                        screenList.add(SearchScreenBean(value, key, selectDefaultTitle, condition = conditions))
                    }
                    "journal_frequency_aggregation" -> {
                        //期刊出版周期
                        var selectDefaultTitle = "全部"
                        if (!bean.journal_frequency_selected.isNullOrEmpty()) {
                            selectDefaultTitle = bean.journal_frequency_selected!![0]
                        }
                        for (i in 0 until bean.journal_frequency_aggregation.size) {
                            var sc = SearchList()
                            sc.key = bean.journal_frequency_aggregation[i].key
                            sc.origin_key = bean.journal_frequency_aggregation[i].origin_key
                            sc.value = bean.journal_frequency_aggregation[i].value
                            sc.ischeck = selectDefaultTitle == bean.journal_frequency_aggregation[i].key
                            conditions.add(sc)
                        }
                        //增选
                        screenList.add(SearchScreenBean(value, key, selectDefaultTitle, condition = conditions))
                    }
                    "journal_database_aggregation" -> {
                        //数据库
                        var selectDefaultTitle = "全部"
                        if (!bean.journal_database_selected.isNullOrEmpty()) {
                            selectDefaultTitle = bean.journal_database_selected!![0]
                        }
                        for (i in 0 until bean.journal_database_aggregation.size) {
                            var sc = SearchList()
                            sc.key = bean.journal_database_aggregation[i].key
                            sc.origin_key = bean.journal_database_aggregation[i].origin_key
                            sc.value = bean.journal_database_aggregation[i].value
                            sc.ischeck = selectDefaultTitle == bean.journal_database_aggregation[i].key
                            conditions.add(sc)
                        }
                        screenList.add(SearchScreenBean(value, key, selectDefaultTitle, condition = conditions))
                    }
                    "journal_collection_aggregation" -> {
                        //期刊集合分类
                        var selectDefaultTitle = "全部"
                        if (!bean.journal_collection_selected.isNullOrEmpty()) {
                            selectDefaultTitle = bean.journal_collection_selected!![0]
                        }
                        for (i in 0 until bean.journal_collection_aggregation.size) {
                            var sc = SearchList()
                            sc.key = bean.journal_collection_aggregation[i].key
                            sc.origin_key = bean.journal_collection_aggregation[i].origin_key
                            sc.value = bean.journal_collection_aggregation[i].value
                            sc.ischeck = selectDefaultTitle == bean.journal_collection_aggregation[i].key
                            conditions.add(sc)
                        }
                        screenList.add(SearchScreenBean(value, key, selectDefaultTitle, condition = conditions))
                    }
                    "journal_lang_aggregation" -> {
                        //期刊语言
                        var selectDefaultTitle = "全部"
                        if (!bean.journal_lang_selected.isNullOrEmpty()) {
                            selectDefaultTitle = bean.journal_lang_selected!![0]
                        }
                        for (i in 0 until bean.journal_lang_aggregation.size) {
                            var sc = SearchList()
                            sc.key = bean.journal_lang_aggregation[i].key
                            sc.origin_key = bean.journal_lang_aggregation[i].origin_key
                            sc.value = bean.journal_lang_aggregation[i].value
                            sc.ischeck = selectDefaultTitle == bean.journal_lang_aggregation[i].key
                            conditions.add(sc)
                        }
                        screenList.add(SearchScreenBean(value, key, selectDefaultTitle, condition = conditions))
                    }
                }
            }
            // The filter defaults are copied from every response, so the filter screen shows the
            // facets of the latest search, also before any search text is entered.
            defaultScreenList.clear()
            defaultScreenList.addAll(screenList)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing; with RESULT_OK the returned data must carry "flist",
        // because the cast fails on null.
        if (RESULT_OK == resultCode) {
            if (screenRequestCode == requestCode) {
                // Each returned facet fills its own filter field by facetTitle. The check mark in
                // defaultScreenList is updated only when the entry at the same index has the same
                // name, so flist must come back in the order that was sent.
                var flist = data?.getSerializableExtra("flist") as List<SearchScreenBean>
                for (i in 0 until flist.size) {
                    if ("journal_subject_aggregation" == flist[i].facetTitle ) {
                        journalSubject = flist[i].facetValue.toString()
                        if ("journal_subject_aggregation" == defaultScreenList[i].name) {
                            updateFilterSelection(i, journalSubject)
                        }

                    }
                    if ("journal_frequency_aggregation" == flist[i].facetTitle) {
                        journalFrequency = flist[i].facetValue.toString()
                        if ("journal_frequency_aggregation" == defaultScreenList[i].name) {
                            updateFilterSelection(i, journalFrequency)
                        }

                    }
                    if ("journal_database_aggregation" == flist[i].facetTitle) {
                        journalDatabase = flist[i].facetValue.toString()
                        if ("journal_database_aggregation" == defaultScreenList[i].name) {
                            updateFilterSelection(i, journalDatabase)
                        }

                    }
                    if ("journal_collection_aggregation" == flist[i].facetTitle) {
                        journalCollection = flist[i].facetValue.toString()
                        if ("journal_collection_aggregation" == defaultScreenList[i].name) {
                            updateFilterSelection(i, journalCollection)
                        }

                    }
                    if ("journal_lang_aggregation" == flist[i].facetTitle) {
                        journalLang = flist[i].facetValue.toString()
                        if ("journal_lang_aggregation" == defaultScreenList[i].name) {
                            updateFilterSelection(i, journalLang)
                        }

                    }
                }
                // Any confirmed filter result restarts from page 1 with an empty list, even when
                // no facet changed.
                page = 1
                academic.clear()
                journalSearchAdapter.notifyDataSetChanged()
                requestJournalList()
            }
        }
    }

    /**
     * Sets the facet's shown title to type, or to "全部" when type is empty, and checks only the
     * option whose key equals type. Example: type "" shows "全部" and, unless some option's key is
     * "", leaves no option checked.
     */
    fun updateFilterSelection(position: Int, type: String) {
        if ("" == type) {
            defaultScreenList[position].content = "全部"
        } else {
            defaultScreenList[position].content = type
        }

        for (i in 0 until defaultScreenList[position].condition.size) {
            defaultScreenList[position].condition[i].ischeck = type == defaultScreenList[position].condition[i].key
        }
    }

    /**
     * 请求期刊检索列表
     */
    fun requestJournalList() {
        // Every query carries the full state: page, text, sort and all five filters, so a new
        // search keeps the current sort and filters.
        var journalQueryBean  = JournalQueryBean(page,query,orderDirection,orderField,journalCollection,journalDatabase,journalFrequency,journalLang,journalSubject)
        val map = HashMap<String, Any?>()
        map.put("journal_query", journalQueryBean)
        // Requires a stored user id; the !! throws if SharedPreferenceUtil has none.
        map["uid"] = SharedPreferenceUtil.getInstance(mActivity)?.mUserId!!
        val json = JsonUtils.toJson(map)
        val body = RequestBody.create(App.JSON, json)
        // The presenter reports the result through getKnowledgeMySubscribeJournalListSuccess,
        // which appends to academic.
        mPresenter.loadJournalList(body)

    }

    /**
     * 相关推荐期刊
     */
    override fun onRecommendListLoaded(list: List<KnowledgeServiceData>?) {

    }


}
