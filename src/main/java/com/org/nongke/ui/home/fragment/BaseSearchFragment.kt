/*
 * Runs one paged keyword-search tab. initEventAndData wires the list, the search box, the sort
 * popup and the filter screen, then request posts a JSON query through the presenter.
 * getListSuccess appends the rows and rebuilds the filter facets from the same response. Query
 * text, page, sort field and chosen facets live in fields, and each change of query, sort or
 * filter goes through reload, which restarts at page 1. Subclasses supply the row type, sorts,
 * adapter and detail screen, while like, collect and link read and write row beans by reflection
 * on shared field names, with current carrying the tapped row to the success callbacks.
 */
package com.org.nongke.ui.home.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.michaelflisar.rxbus2.RxBus
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.home.SearchContract
import com.org.nongke.model.bean.EventBean
import com.org.nongke.model.bean.SearchList
import com.org.nongke.model.bean.SearchScreenBean
import com.org.nongke.model.bean.SortBean
import com.org.nongke.presenter.home.SearchPresenter
import com.org.nongke.ui.home.activity.SearchScreenActivity
import com.org.nongke.ui.home.adapter.SortAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.PopupWindowCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.Serializable

/**
 * One tab of 学术搜索 (and of 科研成果 when the arguments carry flagKey and an owner id): keyword
 * search with paging, sort, facet filter, and like / collect / original link on each row.
 * B is the tab's page bean, C its row bean.
 */
abstract class BaseSearchFragment<B, C, P : SearchPresenter<B>>(
        /** The kind: "<kind>_query" in the request, resource_type of likes and collects. */
        private val kind: String,
        protected val rowLayout: Int,
        private val likeId: Int,
        private val collectId: Int,
        private val linkId: Int) : RootFragment<P>(), SearchContract.View<B> {

    companion object {
        /**
         * When the arguments hold true under this key, the "id" argument becomes ownerId, which is
         * passed with every list request.
         */
        const val flagKey = "isFromKycg"
        /**
         * Ties onActivityResult to the filter screen started from this tab.
         */
        private val SCREEN_CODE = 7351
    }

    /**
     * Holds every page loaded since the last reload. The adapter is built on this same list.
     */
    protected val mList = mutableListOf<C>()
    private var adapter: BaseQuickAdapter<C, BaseViewHolder>? = null
    private var query = ""
    /**
     * Pages start at 1. Load more increments the page, and reload sets it back to 1.
     */
    private var page = 1
    private var sortPosition = 0
    /**
     * "_score" is the default orderField until a sort option is picked.
     */
    private var orderField = "_score"
    /**
     * Maps each query-object facet name to its chosen value. It is merged into every request and
     * cleared on a new search or a filter result.
     */
    private val facets = HashMap<String, String>()
    /**
     * Facet groups read from the latest response, handed to the filter screen.
     */
    private val screenList = arrayListOf<SearchScreenBean>()
    private var ownerId = ""
    /**
     * Row index of the last like or collect, read by the success callbacks. It is -1 until the
     * first tap.
     */
    private var current = -1
    private var popupWindow: PopupWindowCompat? = null

    /**
     * Extracts one page's rows from the response bean.
     */
    protected abstract fun rows(bean: B): List<C>
    /**
     * Sort options, where the argument is the index of the current choice.
     */
    protected abstract fun sorts(selected: Int): List<SortBean>
    protected abstract fun newAdapter(list: MutableList<C>): BaseQuickAdapter<C, BaseViewHolder>
    /** Opens the row's detail screen. */
    protected abstract fun open(item: C)

    override fun getLayoutId(): Int = R.layout.search_fragment_layout

    override fun initEventAndData() {
        super.initEventAndData()
        query = arguments?.getString("txt") ?: ""
        // ownerId stays empty unless the flag is set.
        if (arguments?.getBoolean(flagKey) == true) ownerId = arguments?.getString("id") ?: ""
        val etSearch = mView.findViewById<EditText>(R.id.searchreport_et_search)
        val tvSort = mView.findViewById<TextView>(R.id.searchreport_tv_px)
        val refresh = mView.findViewById<SmartRefreshLayout>(R.id.view_main)
        val rcv = mView.findViewById<RecyclerView>(R.id.search_rcv)
        etSearch.setText(query)
        // sortPosition is still 0 here, so the label shows the first option.
        tvSort.text = sorts(sortPosition)[sortPosition].title
        rcv.layoutManager = LinearLayoutManager(mContext)
        adapter = newAdapter(mList)
        rcv.adapter = adapter
        // The list position indexes mList directly, since the adapter shows that list.
        adapter!!.setOnItemClickListener { _, _, position -> open(mList[position]) }
        // Child taps are routed by view id. They only arrive for views that the row adapter
        // registers with addOnClickListener.
        rcv.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (view?.id) {
                    likeId -> like(position)
                    collectId -> collect(position)
                    // A row with no link field, or an empty link, opens nothing.
                    linkId -> field(mList[position], "link")?.let {
                        if (!TextUtils.isEmpty(it.toString())) {
                            startActivity(Intent(mContext, WebViewActivity::class.java)
                                    .putExtra(Constants.INTENT_URL, it.toString()).putExtra("title", ""))
                        }
                    }
                }
            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }
        })
        // Pull-to-refresh starts over from page 1.
        refresh.setOnRefreshListener { reload() }
        // Load more asks for the next page, and its rows are appended to mList.
        refresh.setOnLoadMoreListener {
            page++
            request()
        }
        // Enter reports both key down and key up. Acting only on ACTION_UP runs the search once
        // per press.
        etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                query = etSearch.text.toString().trim()
                // The other tabs take the new text from their arguments when they are shown.
                RxBus.get().send(EventBean("search", query))
                // Chosen facets belong to the previous results, so a new query drops them.
                facets.clear()
                reload()
            }
            // Returning false leaves the key event to the EditText as well.
            false
        }
        tvSort.setOnClickListener { showSortPopWindow(tvSort) }
        // The filter screen gets the current facet groups and returns its choice under "flist".
        mView.findViewById<View>(R.id.searchreport_tv_sx).setOnClickListener {
            startActivityForResult(Intent(mContext, SearchScreenActivity::class.java)
                    .putExtra("list", screenList as Serializable), SCREEN_CODE)
        }
        stateLoading()
        request()
    }

    /**
     * adapter is non-null only after initEventAndData has run, so a tab whose views are not built
     * yet skips the reload.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A search typed on another tab reaches this one through its arguments.
        val txt = arguments?.getString("txt") ?: ""
        if (isVisibleToUser && adapter != null && txt != query) {
            query = txt
            mView.findViewById<EditText>(R.id.searchreport_et_search).setText(query)
            facets.clear()
            reload()
        }
    }

    private fun reload() {
        // The list is emptied before the request, so getListSuccess's addAll starts from scratch.
        page = 1
        mList.clear()
        request()
    }

    /** {"<kind>_query": {page, query, orderDirection, orderField, <facet>: value...}, "uid"} */
    private fun request() {
        // For example, kind "article", query "rice" and page 2 with no facets give
        // {"article_query": {"page": 2, "query": "rice", "orderDirection": "desc", "orderField":
        // "_score"}, "uid": ...}.
        val queryMap = HashMap<String, Any>()
        queryMap["page"] = page
        queryMap["query"] = query
        queryMap["orderDirection"] = "desc"
        queryMap["orderField"] = orderField
        // Facets go in last, so their camel-cased names sit beside page and query in the same
        // object.
        queryMap.putAll(facets)
        val map = HashMap<String, Any>()
        map[kind + "_query"] = queryMap
        map["uid"] = userId()
        // ownerId is empty unless the arguments set flagKey.
        mPresenter.getList(ownerId, RequestBody.create(App.JSON, JsonUtils.toJson(map)))
    }

    /**
     * Falls back to an empty string when there is no preference instance or no stored user.
     */
    private fun userId() = SharedPreferenceUtil.getInstance(mContext)?.mUserId ?: ""

    override fun getListSuccess(bean: B) {
        val refresh = mView.findViewById<SmartRefreshLayout>(R.id.view_main)
        // Both are finished because either a refresh or a load more may have sent the request.
        refresh.finishRefresh()
        refresh.finishLoadMore()
        stateMain()
        mList.addAll(rows(bean))
        adapter?.setNewData(mList)
        // The bean is turned into a JSON tree so that any tab's bean can be read for facets the
        // same way.
        readFacets(Gson().toJsonTree(bean).asJsonObject)
    }

    /** The facets the results carry: aggregation_map names each "*_aggregation" list and its title. */
    private fun readFacets(json: JsonObject) {
        // Facet groups always reflect the latest response, including load-more pages.
        screenList.clear()
        // For example, the key "journal_subject_aggregation" looks up "journal_subject_selected"
        // for the choice and the array under the key itself for the options.
        json.getAsJsonObject("aggregation_map")?.entrySet()?.forEach { (name, title) ->
            val selected = json.getAsJsonArray(name.removeSuffix("_aggregation") + "_selected")
            // With no selection, 全部 is the chosen text, and no option's key is expected to match
            // it.
            val chosen = if (selected != null && selected.size() > 0) selected[0].asString else "全部"
            val conditions = mutableListOf<SearchList>()
            json.getAsJsonArray(name)?.forEach {
                val item = Gson().fromJson(it, SearchList::class.java)
                item.ischeck = chosen == item.key
                conditions.add(item)
            }
            // facetValue stays empty when nothing was selected, so onActivityResult leaves that
            // facet out of the query.
            screenList.add(SearchScreenBean(title.asString, name, chosen, facetValue = if (selected != null && selected.size() > 0) chosen else "", condition = conditions))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCREEN_CODE && resultCode == Activity.RESULT_OK) {
            // Facets are rebuilt only from the returned list, so a group cleared on the filter
            // screen drops out.
            facets.clear()
            (data?.getSerializableExtra("flist") as? List<SearchScreenBean>)?.forEach {
                // TextUtils.isEmpty also rejects null, so facetValue is non-null when !! runs. The
                // key is facetTitle when present, otherwise name, camel-cased.
                if (!TextUtils.isEmpty(it.facetValue)) facets[camelCase(it.facetTitle ?: it.name)] = it.facetValue!!
            }
            reload()
        }
    }

    /** journal_subject_aggregation -> journalSubject, the name the query object gives a facet. */
    private fun camelCase(aggregation: String): String {
        val parts = aggregation.removeSuffix("_aggregation").split("_")
        // For example, "author_org_aggregation" splits into ["author", "org"], giving "author" +
        // "Org" = "authorOrg". A name without underscores comes back unchanged.
        return parts[0] + parts.drop(1).joinToString("") { it.capitalize() }
    }

    private fun showSortPopWindow(tvSort: TextView) {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.research_pop_layout, null)
        val sortRcv = contentView.findViewById<RecyclerView>(R.id.research_pop_rcv)
        sortRcv.layoutManager = LinearLayoutManager(mContext)
        // sorts gets the current index so the list can mark the chosen option.
        val sortAdapter = SortAdapter(R.layout.sort_item_layout, sorts(sortPosition))
        sortRcv.adapter = sortAdapter
        sortAdapter.setOnItemClickListener { _, _, position ->
            sortPosition = position
            popupWindow?.dismiss()
            // sortPosition already equals position here, so both lookups read the option that was
            // tapped.
            tvSort.text = sorts(sortPosition)[position].title
            // Its value becomes the orderField of every following request.
            orderField = sorts(sortPosition)[position].value.toString()
            stateLoading()
            reload()
        }
        popupWindow = PopupWindowCompat(mContext)
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.contentView = contentView
        // Outside touch, focus and a background drawable together let a tap outside or the back
        // key close the popup.
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        // The popup is anchored just below the search bar.
        popupWindow?.showAsDropDown(mView.findViewById(R.id.search_bar))
        // Tapping the mask area outside the list also closes the popup.
        contentView.findViewById<View>(R.id.research_pop_mark).setOnClickListener { popupWindow?.dismiss() }
    }

    /** A row bean's field by its JSON name (the row beans share id, title, link, author_id and the flags). */
    private fun field(item: C, name: String): Any? = try {
        (item as Any).javaClass.getDeclaredField(name).apply { isAccessible = true }.get(item)
    } catch (e: NoSuchFieldException) {
        // getDeclaredField searches only the bean's own class, so a missing or inherited field
        // comes back as null here.
        null
    }

    /**
     * Unlike field, this throws when the bean lacks the field.
     */
    private fun setFlag(item: C, name: String, value: Boolean) {
        (item as Any).javaClass.getDeclaredField(name).apply { isAccessible = true }.set(item, value)
    }

    /**
     * Anything other than a List, including a missing field, gives null.
     */
    private fun authors(item: C): List<*>? = field(item, "author_id") as? List<*>

    private fun like(position: Int) {
        current = position
        val item = mList[position]
        val map = HashMap<String, Any>()
        // Author ids are sent only when the list is non-empty.
        authors(item)?.let { if (it.isNotEmpty()) map["resource_author_id"] = it }
        map["resource_id"] = field(item, "id")?.toString() ?: ""
        map["resource_type"] = kind
        // An existing up-vote is withdrawn with "neutral". Anything else, including a missing
        // flag, votes "up".
        map["vote_type"] = if (field(item, "is_up_voted") == true) "neutral" else "up"
        map["voter_id"] = userId()
        // The loading state lasts until saveThumbsUpSuccess calls stateMain.
        stateLoading()
        mPresenter.saveThumbsUp(RequestBody.create(App.JSON, JsonUtils.toJson(map)))
    }

    private fun collect(position: Int) {
        current = position
        val item = mList[position]
        if (field(item, "is_collected") == true) {
            // For example, user u1, id 42 and authors [7, 9] give
            // "api/v1/favlists?uid=u1&rid=42&aid=7&aid=9".
            var url = "api/v1/favlists?uid=${userId()}&rid=${field(item, "id")}"
            authors(item)?.forEach { url = "$url&aid=$it" }
            mPresenter.cancelCollect(url)
        } else {
            // Saving sends the id, kind, title and user, plus author ids when there are any.
            val map = HashMap<String, Any>()
            authors(item)?.let { if (it.isNotEmpty()) map["collect_author_id"] = it }
            map["resource_id"] = field(item, "id")?.toString() ?: ""
            map["resource_type"] = kind
            map["resource_title"] = field(item, "title")?.toString() ?: ""
            map["user_id"] = userId()
            mPresenter.saveCollect(RequestBody.create(App.JSON, JsonUtils.toJson(map)))
        }
    }

    override fun saveThumbsUpSuccess(result: String) {
        stateMain()
        val item = mList[current]
        // The new state is the opposite of the row's current flag, so it matches the vote type
        // that like sent.
        val up = field(item, "is_up_voted") != true
        setFlag(item, "is_up_voted", up)
        // Only the tapped row is redrawn, so its like state is bound again.
        adapter?.notifyItemChanged(current)
        ToastUtils.show(if (up) "点赞成功" else "取消点赞")
    }

    override fun saveCollectSuccess(result: JSONObject) {
        // current still points at the row collect was called for, as long as the list has not been
        // reloaded since.
        setFlag(mList[current], "is_collected", true)
        adapter?.notifyItemChanged(current)
        ToastUtils.show("收藏成功")
    }

    override fun cancelCollectSuccess(result: JSONObject) {
        // Clears the flag so the next tap on this row saves the collect again.
        setFlag(mList[current], "is_collected", false)
        adapter?.notifyItemChanged(current)
        ToastUtils.show("取消收藏")
    }
}
