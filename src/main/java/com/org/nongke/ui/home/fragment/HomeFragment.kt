/*
 * Drives the home screen: it wires listeners and four lists, then asks the presenter for news,
 * reports, tools and journals. Each HomeContract.View callback writes the result into a list that
 * the matching adapter already holds, then passes that list back through setNewData. News results
 * are split between the banner and a short news list, and pull-to-refresh clears and refetches
 * only those. While the fragment is visible, showing the soft keyboard drops down a tab panel that
 * sets istype and selectedPosition, and pressing Enter in the search box routes the text to one of
 * three screens by those fields.
 */
package com.org.nongke.ui.home.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.home.HomeContract
import com.org.nongke.model.bean.EventBean
import com.org.nongke.model.bean.HomeDtBean
import com.org.nongke.model.bean.HomeQkBean
import com.org.nongke.model.bean.HomeReportBean
import com.org.nongke.model.bean.ToolBean
import com.org.nongke.model.prefs.ImplPreferencesHelper
import com.org.nongke.presenter.home.HomePresenter
import com.org.nongke.ui.home.activity.AcademicSearchActivity
import com.org.nongke.ui.home.activity.DataBaseResultActivity
import com.org.nongke.ui.home.activity.HomeScienceActivity
import com.org.nongke.ui.home.activity.HomeTopActivity
import com.org.nongke.ui.home.activity.JournalDeActivity
import com.org.nongke.ui.home.activity.MuseumCollectionActivity
import com.org.nongke.ui.home.activity.NewsDeActivity
import com.org.nongke.ui.home.activity.ReportSearchDeActivity
import com.org.nongke.ui.home.activity.ResearchReportActivity
import com.org.nongke.ui.home.adapter.HomeAcademicAdapter
import com.org.nongke.ui.home.adapter.HomeDtAdapter
import com.org.nongke.ui.home.adapter.HomeQkAdapter
import com.org.nongke.ui.home.adapter.HomeReportAdapter
import com.org.nongke.ui.home.adapter.HomeToolAdapter
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.BannerImageLoader
import com.org.nongke.util.DataUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.SoftKeyBoardListener
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.PopupWindowCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import io.reactivex.functions.Consumer

class HomeFragment : RootFragment<HomePresenter>(), HomeContract.View, OnRefreshListener {

    /**
     * Category grid inside the latest popup; it is hidden when the zy or num tab sets istype to 1
     * or 2.
     */
    private var popRecyclerView: RecyclerView? = null

    /**
     * Adapter for the news list; it is built over mList, so appending to mList and calling
     * setNewData changes what it shows.
     */
    var homeDtAdapter: HomeDtAdapter? = null

    var homeReportAdapter: HomeReportAdapter? = null

    /**
     * Holds only the most recently built popup, so keyBoardHide can dismiss just that one.
     */
    private var popupWindow: PopupWindowCompat? = null

    /**
     * Beans behind the banner pages, indexed by the banner's click position and kept in step with
     * bannerList and bannerTitleList.
     */
    var bannerAllList: MutableList<HomeDtBean> = ArrayList()

    /**
     * Shared with homeToolAdapter; getHomeToolListSuccess only appends, so the event handler
     * clears it before asking for tools again.
     */
    var toolbeanlist: MutableList<ToolBean> = ArrayList()

    /**
     * Shared with homeReportAdapter; it is only appended to, so each report callback adds its
     * items after any already held.
     */
    private var mReportList = ArrayList<HomeReportBean>()

    var homeToolAdapter: HomeToolAdapter? = null

    var homeAcademicAdapter: HomeAcademicAdapter? = null

    /**
     * Tab labels of the latest popup, restyled by the setPopTabView methods; they stay null until
     * getPopWindow first runs, so the ?. calls do nothing before then.
     */
    private var popXsView: TextView? = null

    private var popZyView: TextView? = null

    private var popNumView: TextView? = null


    /**
     * Styles the tabs for istype 1, highlighting the zy tab and greying the other two.
     */
    private fun setPopTabViewZy() {
        // setCompoundDrawables draws with the bounds a drawable already has, so each icon is sized
        // to its minimum width and height first; the !! on getColor throws if mContext is null.
        val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_pop_xsno)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        popXsView?.setCompoundDrawables(drawable, null, null, null)
        popXsView?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)

        val drawable1 = mContext?.resources?.getDrawable(R.mipmap.icon_pop_gcyes)
        drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        popZyView?.setCompoundDrawables(drawable1, null, null, null)
        popZyView?.setTextColor(mContext?.resources?.getColor(R.color.font_0179b7)!!)
        val drawable2 = mContext?.resources?.getDrawable(R.mipmap.icon_pop_num)
        drawable2?.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
        popNumView?.setCompoundDrawables(drawable2, null, null, null)
        popNumView?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)


    }

    /**
     * Styles the tabs for istype 0, giving the xs tab its active icon and the highlight colour,
     * and the other two their inactive icons and the selector colour.
     */
    private fun setPopTabViewXs() {
        val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_pop_xs)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        popXsView?.setCompoundDrawables(drawable, null, null, null)
        popXsView?.setTextColor(mContext?.resources?.getColor(R.color.font_0179b7)!!)

        val drawable1 = mContext?.resources?.getDrawable(R.mipmap.icon_pop_gc)
        drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        popZyView?.setCompoundDrawables(drawable1, null, null, null)
        popZyView?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)
        val drawable2 = mContext?.resources?.getDrawable(R.mipmap.icon_pop_num)
        drawable2?.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
        popNumView?.setCompoundDrawables(drawable2, null, null, null)
        popNumView?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)

    }

    /**
     * Attaches the click, key, keyboard and event-bus listeners; it dereferences view!!, so it can
     * only run once the view exists, which is why initEventAndData calls it first.
     */
    private fun setListeners() {
        // An empty click handler makes the root view clickable, so taps on blank areas are
        // consumed here.
        mView.setOnClickListener { }
        view!!.findViewById<TextView>(R.id.home_fg_tvaddmore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(mContext, HomeScienceActivity::class.java))
            }

        })
        view!!.findViewById<TextView>(R.id.home_fg_tvreportaddmore).setOnClickListener {
            startActivity(Intent(mContext, ResearchReportActivity::class.java))
        }
        view!!.findViewById<TextView>(R.id.home_fg_tvqkaddmore).setOnClickListener {
            startActivity(Intent(mContext, AddCategoryMemberActivityNew::class.java).putExtra("idtype", 2))

        }

        // The cast throws if the fragment's context is not an Activity; both keyboard callbacks
        // act only while isCurrentFragment is true, so a hidden fragment ignores the keyboard.
        SoftKeyBoardListener.setListener(context as Activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

                if (isCurrentFragment) {

                    // A new popup is inflated on every keyboard show. It resets istype to 0, while
                    // selectedPosition keeps the category picked in an earlier popup.
                    getPopWindow()
                    // The mark overlay is shown while the popup is up, and its empty click
                    // listener below swallows taps on the content beneath it.
                    view!!.findViewById<View>(R.id.home_fg_mark).visibility = View.VISIBLE
                }

            }

            override fun keyBoardHide(height: Int) {
                if (isCurrentFragment) {
                    // Only the popup held in popupWindow is dismissed; the overlay is hidden
                    // whether or not a popup exists.
                    if (null != popupWindow) {
                        popupWindow!!.dismiss()
                    }
                    view!!.findViewById<View>(R.id.home_fg_mark).visibility = View.GONE
                }

            }
        })
        view!!.findViewById<View>(R.id.home_fg_mark).setOnClickListener {

        }

        // Enter delivers both a down and an up event, so the search runs only on ACTION_UP, once
        // per press; returning false leaves the key for the EditText's own handling.
        view!!.findViewById<EditText>(R.id.et_search).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        manager.hideSoftInputFromWindow(view!!.findViewById<EditText>(R.id.et_search).windowToken, 0)
                        var etsearch = view!!.findViewById<EditText>(R.id.et_search)
                        // An empty box shows a toast instead of searching; text of only spaces
                        // counts as non-empty and is searched.
                        if ("" != etsearch.text.toString()) {
                            startSearch()
                        } else {
                            ToastUtils.showToast("搜索内容不能为空")
                        }
                    }
                }
                return false
            }

        })



        view!!.findViewById<Banner>(R.id.home_fg_banner).setOnBannerListener(OnBannerListener { position ->
            // The banner keeps its pages while a refresh reloads bannerAllList.
            if (position < bannerAllList.size && null != bannerAllList[position].id && "" != bannerAllList[position].id) {
                startActivity(Intent(mContext, NewsDeActivity::class.java).putExtra("id", bannerAllList[position].id).putExtra("title", bannerAllList[position].title))
            }
        })

        // The subscription is bound to the view_main layout, so it ends when that view goes away
        // rather than outliving the screen.
        RxBusBuilder.create(EventBean::class.java).build().bindToLifecycle(view!!.findViewById<LinearLayout>(R.id.view_main)).subscribe(object : Consumer<EventBean> {
            override fun accept(t: EventBean?) {
                // a "gongju" event reloads the tool list
                if (null != t) {

                    // Any title that contains the marker matches, not just an exact one.
                    if (t!!.title.contains("gongju")) {
                        toolbeanlist.clear()
                        setToolData()
                    }
                }
            }
        })

    }


    /**
     * Starts true and is flipped only by onHiddenChanged, so it tracks show and hide transactions,
     * not other lifecycle changes.
     */
    private var isCurrentFragment = true

    /**
     * -1 means no category has been tapped; the value outlives each popup because getPopWindow
     * never resets it.
     */
    var selectedPosition = -1
    /**
     * istype picks the target. 0 opens academic search with "isp" (selectedPosition, -1 until a category
     * is tapped), 1 opens the museum collection, and any other value opens the database results.
     * Only the academic branch sends "isp"; all three send the text as "txt".
     */
    private fun startSearch() {
        var intent: Intent
        if (istype == 0) {
            // The search text is read from the box when the search starts, not when Enter went
            // down.
            intent = Intent(mContext, AcademicSearchActivity::class.java).putExtra("isp", selectedPosition).putExtra("txt", view!!.findViewById<EditText>(R.id.et_search).text.toString())
        } else {
            if (istype == 1) {
                intent = Intent(context, MuseumCollectionActivity::class.java)
            } else {
                intent = Intent(context, DataBaseResultActivity::class.java)
            }
            intent.putExtra("txt", view!!.findViewById<EditText>(R.id.et_search).text.toString())
        }
        startActivity(intent)

    }

    /**
     * Styles the tabs for istype 2, highlighting the num tab with its active icon and greying the
     * xs and zy tabs.
     */
    private fun setPopTabViewNum() {
        val drawable = mContext?.resources?.getDrawable(R.mipmap.icon_pop_xsno)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        popXsView?.setCompoundDrawables(drawable, null, null, null)
        popXsView?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)

        val drawable1 = mContext?.resources?.getDrawable(R.mipmap.icon_pop_gc)
        drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        popZyView?.setCompoundDrawables(drawable1, null, null, null)
        popZyView?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)

        val drawable2 = mContext?.resources?.getDrawable(R.mipmap.icon_pop_numyes)
        drawable2?.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
        popNumView?.setCompoundDrawables(drawable2, null, null, null)
        popNumView?.setTextColor(mContext?.resources?.getColor(R.color.font_0179b7)!!)

    }

    /**
     * News rows shared with homeDtAdapter; its click listener indexes this list by adapter
     * position, so the two must stay the same list.
     */
    private var mList = ArrayList<HomeDtBean>()

    /**
     * Cover image URLs for the banner, at the same index as bannerTitleList and bannerAllList.
     */
    var bannerList: MutableList<String> = ArrayList()

    var bannerTitleList: MutableList<String> = ArrayList()


    /**
     * Appends to the banner and news lists instead of replacing them, so a caller must clear them
     * first, as onRefresh does. With 8 items, items 0 to 3 go to the banner, 4 and 5 to the news
     * list, and 6 and 7 are dropped. A null list leaves the screen unchanged, and cover!! or
     * title!! throws if a used item lacks one.
     */
    override fun getHomeDtListSuccess(homeDtList: List<HomeDtBean>?) {
        if (null != homeDtList) {
            if (homeDtList!!.size >= 6) {

                // the first four items feed the banner, items 4 and 5 the news list
                for (i in 0..3) {
                    bannerList.add(homeDtList!![i].cover!!)
                    bannerTitleList.add(homeDtList!![i].title!!)
                    bannerAllList.add(homeDtList!![i])
                }
                for (i in 4..5) {
                    mList.add(homeDtList!![i])

                }
            } else {


                // With fewer than six items every item goes to both the banner and the news list,
                // for example 3 items give 3 banner pages and 3 news rows.
                for (i in 0 until homeDtList!!.size) {
                    bannerList.add(homeDtList!![i].cover!!)
                    bannerTitleList.add(homeDtList!![i].title!!)
                    bannerAllList.add(homeDtList!![i])
                    mList.add(homeDtList!![i])
                }


            }
            // The banner is given fresh images and titles and restarted after each load.
            homeDtAdapter?.setNewData(mList)
            view!!.findViewById<Banner>(R.id.home_fg_banner).setImages(bannerList)
            view!!.findViewById<Banner>(R.id.home_fg_banner).setBannerTitles(bannerTitleList)
            view!!.findViewById<Banner>(R.id.home_fg_banner).start()
        }
    }

    /**
     * Cleared before reloading because getHomeDtListSuccess appends rather than replaces; the news
     * adapter is told, so no stale row stays on screen. Only the news and banner data are fetched
     * again; reports, tools and journals keep what they hold.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        bannerTitleList.clear()
        bannerList.clear()
        bannerAllList.clear()
        mList.clear()
        homeDtAdapter?.notifyDataSetChanged()
        setHomeDtData()
        view!!.findViewById<SmartRefreshLayout>(R.id.home_fg_sfl).finishRefresh()
    }

    /**
     * Appends to mReportList, the same list homeReportAdapter holds, then hands it back so the
     * adapter redraws; a null result changes nothing.
     */
    override fun getHomeReportListSuccess(homeReportList: List<HomeReportBean>?) {
        if (null != homeReportList) {
            mReportList.addAll(homeReportList!!)
            homeReportAdapter?.setNewData(mReportList)
        }
    }

    /**
     * homeToolAdapter!! throws if this arrives before initEventAndData has built the adapter. With
     * the 7 tools that setToolData asks for plus the trailing entry, the 4-column grid shows 8
     * cells in two rows.
     */
    override fun getHomeToolListSuccess(toolList: List<ToolBean>?) {
        if (null != toolList) {
            toolbeanlist.addAll(toolList)
            // trailing entry that opens the full tool page
            val bean = ToolBean("", "", "更多", "")
            toolbeanlist.add(bean)

            homeToolAdapter!!.setNewData(toolbeanlist)
        }
    }

    /**
     * Unlike the other callbacks this one clears before adding, so a repeated journal load
     * replaces the rows instead of duplicating them.
     */
    override fun getHomeQkListSuccess(qkList: List<HomeQkBean>?) {
        if (null != qkList) {
            qklist.clear()
            qklist.addAll(qkList!!)
            qkAdapter!!.setNewData(qklist)
        }
    }

    /**
     * The presenter is only available after injection, so attachView must come after inject.
     */
    override fun initInject() {
        fragmentComponent.inject(this)
        this.mPresenter.attachView(this)
    }

    /**
     * Listeners come first, then each list gets its adapter over the shared list, and only then do
     * the four requests start. The callbacks use homeToolAdapter!! and qkAdapter!!, so those
     * adapters must exist before the requests go out.
     */
    override fun initEventAndData() {
        super.initEventAndData()
        setListeners()
        (view!!.findViewById<View>(R.id.home_fg_sfl) as SmartRefreshLayout).setEnableLoadMore(false)
        (view!!.findViewById<View>(R.id.home_fg_sfl) as SmartRefreshLayout).setOnRefreshListener(this)
        view!!.findViewById<Banner>(R.id.home_fg_banner).setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE)
        view!!.findViewById<Banner>(R.id.home_fg_banner).setImageLoader(BannerImageLoader())
        view!!.findViewById<RecyclerView>(R.id.home_fg_dtrcv).layoutManager = LinearLayoutManager(mContext)

        homeDtAdapter = HomeDtAdapter(R.layout.home_dt_item_layout, mList)
        view!!.findViewById<RecyclerView>(R.id.home_fg_dtrcv).adapter = homeDtAdapter
        homeDtAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes mList directly, which holds because homeDtAdapter was built
                // over that same list.
                startActivity(Intent(mContext, NewsDeActivity::class.java).putExtra("id", mList[position].id).putExtra("title", mList[position].title))
            }

        }

        view!!.findViewById<RecyclerView>(R.id.home_fg_reportrcv).layoutManager = LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.home_fg_reportrcv).addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        homeReportAdapter = HomeReportAdapter(R.layout.home_report_layout, mReportList)
        view!!.findViewById<RecyclerView>(R.id.home_fg_reportrcv).adapter = homeReportAdapter
        homeReportAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens the report detail with the id of the tapped report, taken from mReportList
                // by position.
                startActivity(Intent(mContext, ReportSearchDeActivity::class.java).putExtra("id", mReportList[position].id))
            }

        }

        view!!.findViewById<RecyclerView>(R.id.home_fg_rcvtool).layoutManager = GridLayoutManager(mContext, 4)

        homeToolAdapter = HomeToolAdapter(R.layout.hometool_layout, toolbeanlist)
        view!!.findViewById<RecyclerView>(R.id.home_fg_rcvtool).adapter = homeToolAdapter
        homeToolAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The entry titled like the trailing one added in getHomeToolListSuccess opens the
                // full tool page; any other tool opens its link in the web view under a fixed
                // title.
                if ("更多" == toolbeanlist[position].title) {
                    var intent = Intent(mContext, HomeTopActivity::class.java)
                    startActivity(intent)
                } else {
                    var intent = Intent(mContext, WebViewActivity::class.java).putExtra(Constants.INTENT_URL, toolbeanlist[position].link).putExtra("title", "智能工具")
                    startActivity(intent)
                }

            }
        }

        // Journals appear in a 3-column grid whose taps open the journal detail by id.
        view!!.findViewById<RecyclerView>(R.id.home_fg_qkrcv).layoutManager = GridLayoutManager(mContext, 3)

        qkAdapter = HomeQkAdapter(R.layout.home_qk_item_layout, qklist)
        view!!.findViewById<RecyclerView>(R.id.home_fg_qkrcv).adapter = qkAdapter
        qkAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                startActivity(Intent(mContext, JournalDeActivity::class.java).putExtra("id", qklist[position].id))

            }

        }
        stateLoading()
        // The four requests are issued together, each filling its own list through its own
        // callback, so they may finish in any order.
        setHomeDtData()
        setHomeReportData()
        setToolData()
        qkData()

    }

    /**
     * Read once when the fragment is built, so a later change of user is not seen by this
     * instance; if getInstance returns null, the nullable toString gives the text "null".
     */
    var uid = SharedPreferenceUtil.getInstance(mContext)?.mUserId.toString()
    /**
     * Read once at construction from the app-wide preferences file under Constants.SP_TOKEN.
     */
    var token = App.instance.getSharedPreferences(ImplPreferencesHelper.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(Constants.SP_TOKEN, "YOUR_DEFAULT_TOKEN")

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_home
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The keyboard callbacks consult isCurrentFragment, so only the fragment being shown reacts to
     * the keyboard.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isCurrentFragment = !hidden
    }

    /**
     * Set by the popup's tabs and reset to 0 whenever a new popup is built; startSearch reads it
     * to choose the target screen.
     */
    var istype = 0//0学术，1，院藏，2数据库

    var qkAdapter: HomeQkAdapter? = null

    var qklist: MutableList<HomeQkBean> = ArrayList()
    /**
     * Asks for journals with the app source and uid; the result arrives in getHomeQkListSuccess.
     */
    fun qkData() {
        var map = HashMap<String, Any>()
        map.put("source", Constants.APPID)
        map.put("uid", uid)
        mPresenter.getHomeQkList(map)
    }

    /**
     * Asks for news with only the app source; the result arrives in getHomeDtListSuccess, which
     * appends, so clear the lists before calling this again.
     */
    fun setHomeDtData() {
        var map = HashMap<String, Any>()
        map.put("source", Constants.APPID)
        mPresenter.getHomeDtListList(map)
    }

    /**
     * Asks for reports with the app source; the result is appended to mReportList by
     * getHomeReportListSuccess.
     */
    fun setHomeReportData() {
        var map = HashMap<String, Any>()
        map.put("source", Constants.APPID)
        mPresenter.getHomeReportlist(map)
    }

    /**
     * Builds a new popup and a new category adapter on every call, rebinding the tab fields to its
     * views. istype is reset to 0 and the grid is shown, but no setPopTabView method runs, so the
     * tabs keep their layout styling until one is tapped.
     */
    fun getPopWindow() {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.home_pop_layout, null)
        popXsView = contentView?.findViewById(R.id.home_pop_xs)
        popZyView = contentView?.findViewById(R.id.home_pop_zy)
        popNumView = contentView?.findViewById(R.id.home_pop_num)

        popRecyclerView = contentView?.findViewById(R.id.home_pop_rcv)
        contentView.findViewById<RecyclerView>(R.id.home_pop_rcv).layoutManager = GridLayoutManager(mContext, 4)
        // If mContext is null the adapter stays null and the !! call below throws.
        homeAcademicAdapter = mContext?.let { HomeAcademicAdapter(DataUtils.getXsList(), it) }
        contentView.findViewById<RecyclerView>(R.id.home_pop_rcv).adapter = homeAcademicAdapter
        homeAcademicAdapter!!.setOnItemClickListener(object : HomeAcademicAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // selectedPosition is the index into DataUtils.getXsList() and is sent to academic search
                // as "isp".
                selectedPosition = position
                homeAcademicAdapter!!.setSelectData(position)

            }

        })
        istype = 0
        popRecyclerView?.visibility = View.VISIBLE
        contentView.findViewById<TextView>(R.id.home_pop_xs).setOnClickListener {
            istype = 0
            popRecyclerView?.visibility = View.VISIBLE
            setPopTabViewXs()
        }
        contentView.findViewById<TextView>(R.id.home_pop_zy).setOnClickListener {
            istype = 1
            popRecyclerView?.visibility = View.GONE
            setPopTabViewZy()
        }
        contentView.findViewById<TextView>(R.id.home_pop_num).setOnClickListener {
            istype = 2
            popRecyclerView?.visibility = View.GONE
            setPopTabViewNum()
        }
        popupWindow = PopupWindowCompat(mContext)
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.contentView = contentView
        popupWindow?.isOutsideTouchable = false
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        popupWindow?.animationStyle = R.style.anim_pop_bottombar
        // The popup spans the full width below the il_title bar and does not close on outside
        // touches; keyBoardHide dismisses it instead.
        popupWindow?.showAsDropDown(view!!.findViewById<View>(R.id.il_title))
    }

    /**
     * Tools are requested with an appid key rather than source, along with the uid and a size of
     * 7, and the result arrives in getHomeToolListSuccess.
     */
    fun setToolData() {
        var map = HashMap<String, Any>()
        map.put("uid", uid)
        map.put("size", "7")
        map.put("appid", Constants.APPID)
        mPresenter.getHomeToolList(map)
    }



}
