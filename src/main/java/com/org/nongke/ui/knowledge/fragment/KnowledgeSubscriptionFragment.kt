/*
 * Shows one knowledge-service channel as a list, fetching rows page by page through the presenter
 * and opening detail, journal, article or web screens from taps. The channel type from the
 * "ChannelItemBean" argument sets the request type, the row layout, the detail screen and which
 * list shownList points to. For "journal", every response replaces the data and is split into a
 * vertical list of subscribed journals and a horizontal list of at most ten recommended ones, with
 * load-more off; other types append each page into one list. Like and collect taps store the row
 * in currentPositon and send a request; the matching success callback then updates that row and
 * the icon of the last tapped view.
 */
package com.org.nongke.ui.knowledge.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.knowledge.KnowledgeDynamicFragmentContract
import com.org.nongke.injection.profile.KnowledgeDynamicFragmentPresenter
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.model.bean.KnowledgeServiceData
import com.org.nongke.ui.home.activity.ArticleDeActivity
import com.org.nongke.ui.home.activity.JournalDeActivity
import com.org.nongke.ui.home.activity.NewsDeActivity
import com.org.nongke.ui.home.activity.PatentDeActivity
import com.org.nongke.ui.home.activity.ProjectDeActivity
import com.org.nongke.ui.home.activity.ReportSearchDeActivity
import com.org.nongke.ui.home.activity.StandardDeActivity
import com.org.nongke.ui.knowledge.adapter.KnowledgeSubChildContentAdapter
import com.org.nongke.ui.knowledge.adapter.KnowledgeSubChildContentRecommandAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.LogUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_knowledge_subscription.*
import okhttp3.RequestBody

class KnowledgeSubscriptionFragment : RootFragment<KnowledgeDynamicFragmentPresenter>(), KnowledgeDynamicFragmentContract.View {
    /**
     * Must run before any request: it injects mPresenter and attaches this fragment as the view
     * that receives the list, vote and collect callbacks.
     */
    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }
    /**
     * Channel descriptor read from the arguments; its name becomes typeName.
     */
    private var channelItemBean: DataKnowledgeAllProSuscriber? = null//资讯的Bean
    /**
     * Next page number to request; set to 1 on start, on refresh and on journal resume, and raised
     * by one after every successful response, even an empty or null one.
     */
    var page = 1
    /**
     * All rows received for the current type; non-journal types append each page here and show it
     * directly, while journal rebuilds it from each response.
     */
    private var mList = mutableListOf<KnowledgeServiceData>()
    // The rows the list shows: the journal tab shows only the subscribed journals.
    private val shownList: MutableList<KnowledgeServiceData> get() = if ("journal" == typeName) mListFilterMySubscribe else mList
    /**
     * Journal rows whose is_subscribed is true, shown in rv_knowledge.
     */
    var mListFilterMySubscribe = mutableListOf<KnowledgeServiceData>()
    /**
     * Journal rows that are not subscribed, shown in the horizontal recommend list after being cut
     * to the first ten.
     */
    var mListFilterMyRecommand = mutableListOf<KnowledgeServiceData>()
    var mKnowledgeSubChildContentAdapter: KnowledgeSubChildContentAdapter? = null
    var mKnowledgeSubChildContentRecommandAdapter: KnowledgeSubChildContentRecommandAdapter? = null
    /**
     * Channel name such as "journal", "news" or "patent"; it picks layouts and detail screens, and
     * it is sent as resource_type with likes and collects.
     */
    private var typeName: String = ""
    /**
     * The like view from the latest child click; saveThumbsUpSuccess redraws its icon, so a later
     * click on another row retargets it.
     */
    private var viewDianZan: TextView? = null
    private var viewCollect: TextView? = null
    /**
     * Vote state asked for by the pending like tap: true for an up vote, false for going back to
     * neutral.
     */
    private var isDianZan :Boolean? = false
    /**
     * Index into shownList of the row whose like or collect request is pending; -1 until the first
     * such tap.
     */
    private var currentPositon = -1

    override fun getLayoutId(): Int = R.layout.fragment_knowledge_subscription


    /**
     * Resets paging, reads the channel and starts the first fetch before wiring the listeners.
     */
    override fun initEventAndData() {
        super.initEventAndData()
        page = 1
        arguments?.let { bundle ->
            channelItemBean = bundle.getSerializable("ChannelItemBean") as DataKnowledgeAllProSuscriber
        }
        // Without arguments channelItemBean stays null and this !! throws; a bundle that lacks the
        // key fails earlier, at the non-null cast above.
        typeName = channelItemBean?.name!!
        if("journal" == typeName){
            page = 1
        }
        getRequestData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Each resume refetches journal page 1; because the success handler clears mList and the
        // adapter for journal, the lists are rebuilt rather than appended to.
        if("journal" == typeName){
            page = 1
            getRequestData()
            LogUtils.d("onResume journal执行了---------->")
        }
    }

    /**
     * 点击进入详情
     */
    private fun skipDetailActivity(position: Int) {
        val intent: Intent
        val key: String
        var id: String? = null
        // Raises the shown view count by one locally before opening the detail, and a null
        // browse_count stays null; the adapter refresh repaints it.
        shownList[position].browse_count = shownList[position].browse_count?.run {
            this+1
        }
        mKnowledgeSubChildContentAdapter?.notifyDataSetChanged()
        // Each type picks a detail screen plus an extra key and value; an unknown type returns
        // here without opening anything, after the count bump above. Non-journal types read mList,
        // which is their shownList anyway.
        when (typeName) {
            "article" -> {
                intent = Intent(mContext, ArticleDeActivity::class.java)
                key = "id"
                id = mList?.get(position)?.id
            }
            "project" -> {
                // Project details get two extras: "id" with the row id and "q" with its title, so
                // a row with id 42 and title "Rice" gives id=42 and q=Rice.
                intent = Intent(mContext, ProjectDeActivity::class.java).putExtra("id", mList?.get(position)?.id)
                key = "q"
                id = mList?.get(position)?.title
            }
            "news" -> {
                // News likewise sends both "id" and the title under "title".
                intent = Intent(mContext, NewsDeActivity::class.java).putExtra("id", mList?.get(position)?.id)
                key = "title"
                id = mList?.get(position)?.title
            }
            "journal" -> {
                intent = Intent(mContext, JournalDeActivity::class.java)
                key = "id"
                id = shownList?.get(position)?.id
            }
            "report" -> {
                intent = Intent(mContext, ReportSearchDeActivity::class.java)
                key = "id"
                id = mList?.get(position)?.id
            }
            "patent" -> {//专利
                intent = Intent(mContext, PatentDeActivity::class.java)
                key = "id"
                id = mList?.get(position)?.id
            }
            "standard" -> {//标准
                intent = Intent(mContext, StandardDeActivity::class.java)
                key = "id"
                id = mList?.get(position)?.id
            }
            else -> return
        }
        // id may be null when the row has none, and the extra is then stored as null.
        startActivity(intent.putExtra(key, id))
    }

    private fun initListener() {
        // Pull-to-refresh clears the collected rows and restarts at page 1; the response then only
        // notifies the existing adapter, which shares mList.
        refresh_knowledge.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新
                page = 1
                mList?.clear()
                getRequestData()
            }
        })
        // Load-more asks for the current page value, which the last success has already advanced;
        // it is disabled for journal.
        refresh_knowledge.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载更多
                getRequestData()
            }
        })
        // Both child clicks and whole-row clicks go through this touch listener on rv_knowledge.
        rv_knowledge.addOnItemTouchListener(object : SimpleClickListener() {

            // Each child click installs click listeners on whichever of these ids is the clicked
            // view or lies inside it; those listeners perform the actions and capture this
            // position. The title and cover slots index mListFilterMySubscribe, so they belong to
            // the journal layout.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                view?.findViewById<TextView>(R.id.tv_academicimg_title1)?.setOnClickListener {
                    val intent = Intent(mContext, ArticleDeActivity::class.java)
                    // Title slots 1 to 4 open the article at index 0 to 3 of the journal's
                    // articles.
                    val id =  mListFilterMySubscribe?.get(position)?.articles?.getOrNull(0)?.id
                    startActivity(intent.putExtra("id", id))
                }
                view?.findViewById<TextView>(R.id.tv_academicimg_title2)?.setOnClickListener {
                    val intent = Intent(mContext, ArticleDeActivity::class.java)
                    val id = mListFilterMySubscribe?.get(position)?.articles?.getOrNull(1)?.id
                    startActivity(intent.putExtra("id", id))
                }
                view?.findViewById<TextView>(R.id.tv_academicimg_title3)?.setOnClickListener {
                    val intent = Intent(mContext, ArticleDeActivity::class.java)
                    val id = mListFilterMySubscribe?.get(position)?.articles?.getOrNull(2)?.id
                    startActivity(intent.putExtra("id", id))
                }
                view?.findViewById<TextView>(R.id.tv_academicimg_title4)?.setOnClickListener {
                    val intent = Intent(mContext, ArticleDeActivity::class.java)
                    // A journal with fewer articles than title slots sends a null id.
                    val id = mListFilterMySubscribe?.get(position)?.articles?.getOrNull(3)?.id
                    startActivity(intent.putExtra("id", id))
                }
                // The cover image opens the journal itself by its id.
                view?.findViewById<ImageView>(R.id.iv_academicimg_left)?.setOnClickListener {
                    val intent = Intent(mContext, JournalDeActivity::class.java)
                    val id = mListFilterMySubscribe?.get(position)?.id
                    startActivity(intent.putExtra("id", id))
                }

                //点赞
                viewDianZan = view?.findViewById(R.id.tv_like)
                // Like toggle: a row that is already up-voted sends vote_type "neutral" to
                // withdraw the vote, otherwise "up"; isDianZan holds the resulting state until
                // saveThumbsUpSuccess applies it.
                viewDianZan?.setOnClickListener {
                    currentPositon = position
                    // is_up_voted must be non-null, or the !! throws before any request is built.
                    val b = shownList?.get(position)?.is_up_voted!!
                    val map = HashMap<String, Any>()
                    if (b) {
                        isDianZan = false
                        shownList?.get(position)?.author_id?.run {
                            // Author ids are sent only when the list has entries, so an empty list
                            // leaves the key out.
                            if (this.size > 0) {
                                map["resource_author_id"] = this
                            }
                        }
                        // When withdrawing, a missing id is sent as an empty string, while the
                        // up-vote branch below needs a non-null id.
                        map["resource_id"] = shownList?.get(position)?.id ?: ""
                        map["resource_type"] = typeName
                        map["vote_type"] = "neutral"
                        map["voter_id"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
                    } else {
                        isDianZan = true
                        shownList?.get(position)?.author_id?.run {
                            if (this.size > 0) {
                                map["resource_author_id"] = this
                            }
                        }
                        map["resource_id"] = shownList?.get(position)?.id!!
                        map["resource_type"] = typeName
                        map["vote_type"] = "up"
                        map["voter_id"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
                    }
                    // The map goes out as a JSON body with resource_id, resource_type, vote_type
                    // and voter_id, plus resource_author_id when present.
                    val strEntity = JsonUtils.toJson(map)
                    val requestBody = RequestBody.create(App.JSON, strEntity)
                    // Shows the loading state before sending; of the tap actions, only the like
                    // path does this.
                    stateLoading()
                    mPresenter.saveThumbsUp(requestBody)
                }

                view?.findViewById<TextView>(R.id.tv_original_article)?.setOnClickListener {
                    //原文链接
                    val link = shownList?.get(position)?.link
                    // A row without a link does nothing; otherwise the link opens in
                    // WebViewActivity with an empty title.
                    if (!TextUtils.isEmpty(link)) {
                        val intent = Intent(mContext, WebViewActivity::class.java)
                        intent.putExtra(Constants.INTENT_URL, shownList?.get(position)?.link)
                        intent.putExtra("title", "")
                        startActivity(intent)
                    }
                }

                //详情
                view?.findViewById<TextView>(R.id.tv_detail)?.setOnClickListener {
                    skipDetailActivity(position)
                }

                //收藏
                viewCollect = view?.findViewById(R.id.tv_more)
                // Collect toggle: a row that is already collected is removed with a query-string
                // call, otherwise it is added with a JSON body; currentPositon tells the success
                // callback which row to flip.
                viewCollect?.setOnClickListener {
                    currentPositon = position
                    val b = shownList?.get(position)?.is_collected!!
                    if (b) {
                        val aid = shownList?.get(position)?.author_id
                        // Builds for example api/v1/favlists?uid=7&rid=99&aid=3&aid=5, with one
                        // aid parameter per author id; the values are inserted as they are.
                        var url = "api/v1/favlists?"
                        url = "${url}uid=${SharedPreferenceUtil.getInstance(mContext)?.mUserId}"
                        url = "${url}&rid=${shownList?.get(position)?.id}"
                        if (aid != null && aid.isNotEmpty()) {
                            for (aaid in aid) {
                                url = "$url&aid=$aaid"
                            }
                        }
                        mPresenter.cancelCollect(url)
                    } else {
                        // Adding sends resource_id, resource_type, resource_title and user_id,
                        // plus collect_author_id when authors exist; the id and title must be
                        // non-null.
                        val map = HashMap<String, Any>()
                        shownList?.get(position)?.author_id?.run {
                            if (this.size > 0) {
                                map["collect_author_id"] = this
                            }
                        }
                        map["resource_id"] =shownList?.get(position)?.id!!
                        map["resource_type"] = typeName
                        map["resource_title"] = shownList?.get(position)?.title!!
                        map["user_id"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
                        val strEntity = JsonUtils.toJson(map)
                        val requestBody = RequestBody.create(App.JSON, strEntity)
                        mPresenter.saveCollect(requestBody)
                    }
                }
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            }

            // A tap on the row outside its child views opens the detail screen.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                //跳转到详情
                skipDetailActivity(position)
            }
        })
    }


    /**
     * 给定类型的知识服务更新列表获取成功
     */
    override fun getKnowledgeInfoDynamicListSuccess(list: List<KnowledgeServiceData>?) {
        //关闭尾部加载透视和顶部刷新透视
        refresh_knowledge.finishLoadMore()
        // Both refresh indicators are stopped first, whichever gesture started the request.
        refresh_knowledge.finishRefresh()
        // For journal each response replaces everything: clearing mList and dropping the adapter
        // forces the rebuild branch below.
        if ("journal" == typeName) {
            mList?.clear()
            mKnowledgeSubChildContentAdapter = null
        }
        if (list != null) {
            for (item in list) {
                mList?.add(item)
            }
        }

        // page advances even when list is null, so the next load-more asks for the following page.
        page++
        if (mKnowledgeSubChildContentAdapter == null) {
            // Journal rebuild: load-more is turned off, both filtered lists are refilled from
            // mList, and two new adapters are created.
            if("journal" == typeName){//期刊
                refresh_knowledge.setEnableLoadMore(false)
                mListFilterMySubscribe?.clear()
                mListFilterMyRecommand?.clear()
                // The "my journal" label depends only on the first row: it shows if that row is
                // subscribed and hides if it is not or the list is empty.
                val data = mList.getOrNull(0)
                if (data?.is_subscribed == true) {
                    tv_knowledge_my_journal_label?.visibility = View.VISIBLE
                } else {
                    tv_knowledge_my_journal_label?.visibility = View.GONE
                }
                // Splits the rows by is_subscribed, with false and null going to the
                // recommendations; rows A (subscribed), B and C (subscribed) give subscribe [A, C]
                // and recommend [B].
                for (item in mList.orEmpty()) {
                    if (item.is_subscribed == true) {
                        mListFilterMySubscribe?.add(item)
                    } else {
                        mListFilterMyRecommand?.add(item)
                    }
                }
                // The main adapter gets mListFilterMySubscribe, which is why shownList points
                // there for journal.
                mKnowledgeSubChildContentAdapter = KnowledgeSubChildContentAdapter(R.layout.item_knowledge_home_my_journal_subcribe_layout, mListFilterMySubscribe)

                rv_knowledge?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rv_knowledge?.adapter = mKnowledgeSubChildContentAdapter
                // Keeps only the first ten recommendations as a new list, so 14 become 10; the
                // recommend label shows only if any remain.
                if (mListFilterMyRecommand?.size!! > 10) mListFilterMyRecommand = mListFilterMyRecommand.subList(0, 10).toMutableList()
                if (mListFilterMyRecommand?.size?:0 > 0) {
                    tv_knowledge_my_journal_recommand_label.visibility = View.VISIBLE
                } else {
                    tv_knowledge_my_journal_recommand_label.visibility = View.GONE
                }
                mKnowledgeSubChildContentRecommandAdapter = KnowledgeSubChildContentRecommandAdapter(R.layout.item_knowledge_home_my_journal_subcribe_recommand_layout, mListFilterMyRecommand)
                rv_knowledge_recomman_subscribe?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                rv_knowledge_recomman_subscribe?.adapter = mKnowledgeSubChildContentRecommandAdapter
                // Tapping a recommendation opens that journal by its position in the capped list.
                mKnowledgeSubChildContentRecommandAdapter?.setOnItemClickListener { _, _, position ->
                    val intent = Intent(mContext, JournalDeActivity::class.java)
                    val id = mListFilterMyRecommand?.get(position)?.id
                    startActivity(intent.putExtra("id", id))
                }
            }else{
                // Other types show mList directly, with a layout picked by type (news, project,
                // patent or the default dynamic layout), and they allow load-more.
                refresh_knowledge.setEnableLoadMore(true)
                tv_knowledge_my_journal_label?.visibility = View.GONE
                tv_knowledge_my_journal_recommand_label?.visibility = View.GONE
                //专利检索、项目搜索、新闻搜索的适配
                mKnowledgeSubChildContentAdapter = when (typeName) {
                    "news" -> KnowledgeSubChildContentAdapter(R.layout.newssearch_test_knowledge_layout, mList)
                    "project" -> KnowledgeSubChildContentAdapter(R.layout.projectsearch_test_knowledge_layout, mList)
                    "patent" -> KnowledgeSubChildContentAdapter(R.layout.patentsearch_text_knowledge_layout, mList)
                    else -> KnowledgeSubChildContentAdapter(R.layout.item_knowledge_dynamic, mList)
                }
                rv_knowledge?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rv_knowledge?.adapter = mKnowledgeSubChildContentAdapter
            }
        } else {
            // Later pages of non-journal types land here: the adapter already holds mList, so a
            // notify shows the appended rows.
            mKnowledgeSubChildContentAdapter?.notifyDataSetChanged()
            if("journal" != typeName){
                tv_knowledge_my_journal_recommand_label.visibility = View.GONE
            }
        }
    }

    override fun saveThumbsUpSuccess() {
        //点赞成功回调
        shownList?.get(currentPositon)?.is_up_voted = isDianZan!!
        // Applies the state chosen at tap time to the pending row and swaps the like icon;
        // setBounds is needed because setCompoundDrawables draws with the drawable's bounds.
        val drawable = mContext?.resources?.getDrawable(if (isDianZan == true) R.mipmap.icon_list_dzyes else R.mipmap.icon_list_dzno)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        viewDianZan?.setCompoundDrawables(drawable, null, null, null)
    }

    override fun saveCollectSuccess() {
        //收藏成功回调
        shownList?.get(currentPositon)?.is_collected = true
        // Marks the pending row as collected and shows the filled icon on the last tapped collect
        // view.
        val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        viewCollect?.setCompoundDrawables(drawable, null, null, null)
        ToastUtils.showToast("收藏成功")
    }

    override fun cancelCollectSuccess() {
        //取消收藏成功回调
        shownList?.get(currentPositon)?.is_collected = false
        // Reverse of saveCollectSuccess: clears is_collected and shows the empty icon.
        val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        viewCollect?.setCompoundDrawables(drawable, null, null, null)
        ToastUtils.showToast("取消收藏")
    }

    /**
     * 获取数据
     */
    fun getRequestData() {
        // Each request carries page, uid and type; the reply comes back through
        // getKnowledgeInfoDynamicListSuccess.
        val mapParams = ArrayMap<String, Any?>()

        mapParams["page"] = page
        // A missing user id throws here through !!, so a user must be stored before any fetch.
        mapParams["uid"] = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
        mapParams["type"] = typeName
        mPresenter.loadDynamicInfoList(mapParams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
