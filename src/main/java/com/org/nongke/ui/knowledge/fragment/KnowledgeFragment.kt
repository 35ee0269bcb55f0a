/*
 * Shows a tabbed pager of knowledge categories the user subscribes to, plus a search box whose
 * keyboard opens a popup for choosing what to search. The presenter loads every category for the
 * stored user id, and the answer builds one KnowledgeSubscriptionFragment per subscribed category
 * (or per category when none is subscribed) and a fresh TabPagerAdapter. A SubscribeEvent on the
 * bus repeats that load. While the keyboard is up and the fragment is shown, the popup sets a
 * search type and, for type 0, a grid position; pressing Enter then starts the matching search
 * activity with that choice and the typed text. titles and fragList are filled together, so tab n
 * always gets page n's title.
 */
package com.org.nongke.ui.knowledge.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.knowledge.KnowledgeFragmentContract
import com.org.nongke.injection.profile.KnowledgeFragmentPresenter
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.model.bean.KnowledgeServiceData
import com.org.nongke.model.event.SubscribeEvent
import com.org.nongke.ui.home.activity.AcademicSearchActivity
import com.org.nongke.ui.home.activity.DataBaseResultActivity
import com.org.nongke.ui.home.activity.MuseumCollectionActivity
import com.org.nongke.ui.home.adapter.HomeAcademicAdapter
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew
import com.org.nongke.util.DataUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.SoftKeyBoardListener
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.PopupWindowCompat
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_second.*

class KnowledgeFragment : RootFragment<KnowledgeFragmentPresenter>(), KnowledgeFragmentContract.View {

    // Rebuilt by initView on every load answer; null until the first answer arrives.
    private var pagerAdapter: TabPagerAdapter? = null
    // Search target chosen in the popup: 0 opens AcademicSearchActivity, 1
    // MuseumCollectionActivity, any other value DataBaseResultActivity.
    private var type = 0
    // True only after onHiddenChanged reports the fragment shown; it starts false, so keyboard
    // events do nothing until a show or hide transaction has run.
    private var isCurrentFragment = false
    // Holds the latest popup from getPopWindow; each keyboard show replaces it with a new one.
    private var popupWindow: PopupWindowCompat? = null

    private var homeAcademicAdapter: HomeAcademicAdapter? = null
    // The popup's three type tabs and its grid, null until getPopWindow first runs; the safe calls
    // in the setPopTabView methods then skip all their work, arguments included.
    private var tvXs: TextView? = null
    private var tvZy: TextView? = null
    private var tvNum: TextView? = null
    private var rcvPop: RecyclerView? = null

    // Tab titles, filled in the same loop and order as fragList; the pager adapter reads this list
    // directly, not a copy.
    private var titles: MutableList<String> = ArrayList()
    // Pages built from the last answer; updateData copies them into the adapter.
    private val fragList = arrayListOf<Fragment>()
    private var indexDataAllMySubscribePro = ""
    private val mMyChannelItems = arrayListOf<KnowledgeServiceData>()
    private var page = 1
    private var keyword = ""
    // Grid position picked in the popup and sent as "isp" with type 0 searches; -1 means no cell
    // was tapped, and a new popup does not reset it.
    private var selectedPosition = -1

    // Clears the pages and asks the presenter for all categories with their subscription flag for
    // the saved user id; the answer comes back in doRequestAllSubscribeProSuccess. The !! throws
    // if no user id is stored.
    private fun loadSubscribedCategories() {
        //获取订阅过的
        fragList.clear()
        val parms = HashMap<String, Any>()
        val uid = SharedPreferenceUtil.getInstance(mContext)?.mUserId!!
        parms.put("uid", uid)
        mPresenter.loadAllSubscribePro(parms)
    }

    private fun initView() {
        tv_title?.setText("订阅智能推送")
        // Keeps every tab's page alive at once; ViewPager raises a limit below 1 to 1, so an empty
        // answer still yields 1.
        knowledge_viewPager.offscreenPageLimit = titles.size
        // A new adapter is built on each reload, holding a copy of fragList. The pages are this
        // fragment's children, so they live and are restored with its view.
        pagerAdapter = TabPagerAdapter(childFragmentManager)
        pagerAdapter!!.updateData(fragList)
        knowledge_viewPager.adapter = pagerAdapter
        // setupWithViewPager takes each tab's text from getPageTitle, so titles must already be
        // filled here.
        tab_layout.setupWithViewPager(knowledge_viewPager)
    }

    @SuppressLint("CheckResult")
    private fun initListener() {

        iv_title_right?.visibility = View.INVISIBLE
         //订阅成功,重新拉取
        RxBusBuilder.create(SubscribeEvent::class.java).build().bindToLifecycle(view_main)
                .subscribe(Consumer {
                    // The subscription is bound to view_main, so it ends with that view; an event
                    // whose flag is false causes no reload, and a null flag makes !! throw.
                    if (it.isSubscribed!!) {
                        loadSubscribedCategories()
                    }
                })



        //关键字搜索
        et_search.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Acts only on the key-up of Enter, so one press searches once while the key-down
                // passes by untouched.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0)
                        // Only the empty string is refused; text of just spaces still starts a
                        // search.
                        if ("" != et_search.text.toString()) {
                            search()
                        } else {
                            ToastUtils.show("搜索内容不能为空")
                        }
                    }
                }
                // Returning false leaves every key event unconsumed, so the EditText still does
                // its own handling.
                return false
            }
        })

       //订阅
        rl_knowledge_suscribe?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val i = Intent(context, AddCategoryMemberActivityNew::class.java)
                i.putExtra("idtype", 0)
                startActivity(i)
            }

        })

        // The cast needs the host context to be an Activity; the listener follows the keyboard for
        // that whole window, which is why both callbacks check isCurrentFragment first.
        SoftKeyBoardListener.setListener(context as Activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                if (isCurrentFragment) {
                    // Each keyboard show inflates a fresh popup and resets the search type to 0;
                    // the selected grid position in selectedPosition is kept.
                    getPopWindow()
                    // knowledge_fg_mark appears with the popup and is hidden wherever the popup is
                    // dismissed, here and in onResume.
                    knowledge_fg_mark.visibility = View.VISIBLE
                }
            }

            override fun keyBoardHide(height: Int) {
                if (isCurrentFragment) {
                    popupWindow?.dismiss()
                    knowledge_fg_mark.visibility = View.GONE
                }
            }

        })

    }

    // Picks the target from type; for example type 2 opens DataBaseResultActivity with only "txt",
    // while type 0 also sends selectedPosition as "isp", which is -1 if no grid cell was tapped.
    private fun search() {

        val intent: Intent
        if (type == 0) {
            intent = Intent(mContext, AcademicSearchActivity::class.java).putExtra("isp", selectedPosition).putExtra("txt", et_search.text.toString())
        } else {
            if (type == 1) {
                intent = Intent(context, MuseumCollectionActivity::class.java)
            } else {
                intent = Intent(context, DataBaseResultActivity::class.java)
            }
            intent.putExtra("txt", et_search.text.toString())
        }

        startActivity(intent)
    }

    // Selected look for the Num tab, applied when its click sets type 2.
    private fun setPopTabViewNum() {
        val topOne: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_xsno)
        topOne?.setBounds(0, 0, topOne.minimumWidth, topOne.minimumHeight)
        tvXs?.setCompoundDrawables(topOne, null, null, null)
        tvXs?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)
        val topTwo: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_gc)
        topTwo?.setBounds(0, 0, topTwo.minimumWidth, topTwo.minimumHeight)
        tvZy?.setCompoundDrawables(topTwo, null, null, null)
        tvZy?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)
        val top: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_numyes)
        top?.setBounds(0, 0, top.minimumWidth, top.minimumHeight)
        tvNum?.setCompoundDrawables(top, null, null, null)
        tvNum?.setTextColor(mContext?.resources?.getColor(R.color.font_0179b7)!!)
    }

    private fun setPopTabViewZy() {
        val topOne: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_xsno)
        topOne?.setBounds(0, 0, topOne.minimumWidth, topOne.minimumHeight)
        tvXs?.setCompoundDrawables(topOne, null, null, null)
        tvXs?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)
        val topTwo: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_gcyes)
        topTwo?.setBounds(0, 0, topTwo.minimumWidth, topTwo.minimumHeight)
        tvZy?.setCompoundDrawables(topTwo, null, null, null)
        tvZy?.setTextColor(mContext?.resources?.getColor(R.color.font_0179b7)!!)
        val top: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_num)
        top?.setBounds(0, 0, top.minimumWidth, top.minimumHeight)
        tvNum?.setCompoundDrawables(top, null, null, null)
        tvNum?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)
    }

    // Highlights the xs tab with its selected icon and colour and greys the other two; the
    // Zy and Num variants do the same for their own tab.
    private fun setPopTabViewXs() {
        val topOne: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_xs)
        topOne?.setBounds(0, 0, topOne.minimumWidth, topOne.minimumHeight)
        tvXs?.setCompoundDrawables(topOne, null, null, null)
        tvXs?.setTextColor(mContext?.resources?.getColor(R.color.font_0179b7)!!)
        val topTwo: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_gc)
        topTwo?.setBounds(0, 0, topTwo.minimumWidth, topTwo.minimumHeight)
        tvZy?.setCompoundDrawables(topTwo, null, null, null)
        tvZy?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)
        val top: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_pop_num)
        top?.setBounds(0, 0, top.minimumWidth, top.minimumHeight)
        tvNum?.setCompoundDrawables(top, null, null, null)
        tvNum?.setTextColor(mContext?.resources?.getColor(R.color.text_pop_color_orange_grey_selector)!!)
    }

    // Only its size is read: it decides whether the pages show subscribed categories or every
    // category.
    private val subscribedNames = ArrayList<String>()

    // Refills titles and fragList from the answer and then calls initView to install a new adapter
    // over them.
    override fun doRequestAllSubscribeProSuccess(list: List<DataKnowledgeAllProSuscriber>?) {
        // Two reloads may overlap (a change sends adds and removals apart), so each answer rebuilds the pages.
        fragList.clear()

        subscribedNames.clear()
        list?.let {
            for (bean in it) {
                if (bean.is_subscribed) {
                    subscribedNames.add(bean.name.toString())
                }
            }
           }
        // Example: three categories with one subscribed give one tab; with none subscribed all
        // three get tabs; a null list leaves no tabs at all. cn_name!! throws for a category
        // without one.
        if (subscribedNames.size < 1) {
               titles.clear()
               list?.let {
                   for (bean in it) {
                       titles.add(bean.cn_name!!)
                       val ft = KnowledgeSubscriptionFragment()
                       val bundle = Bundle()
                       // Each page receives its category as a serialized bean under
                       // "ChannelItemBean".
                       bundle.putSerializable("ChannelItemBean", bean)
                       ft.arguments = bundle
                       fragList.add(ft)
                   }
               }
           } else {
               titles.clear()
               list?.let {
                   for (bean in it) {
                       if (bean.is_subscribed) {
                           titles.add(bean.cn_name!!)
                           val ft = KnowledgeSubscriptionFragment()
                           val bundle = Bundle()
                           bundle.putSerializable("ChannelItemBean", bean)
                           ft.arguments = bundle
                           fragList.add(ft)
                       }
                   }
               }
           }

        initView()
    }
     // Called from the popup grid's item click; setIstype below is called from the popup's three
     // tabs.
     fun setIspotion(n: Int) {
        selectedPosition = n
    }

     fun setIstype(o: Int){
        type = o
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
    }

    override fun initInject() {
        // Injection has to come first, since attachView is called on the injected presenter.
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        // Listeners are registered before the first category load is sent.
        initListener()
        loadSubscribedCategories()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_second
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

     // Inflates a new popup on each call: a four-column grid over DataUtils.getXsList() and three
     // tabs that set type 0, 1 or 2, with the grid shown only for 0. Tapping a cell stores its
     // position in selectedPosition and marks it in the adapter. The popup is then shown full
     // width under the title bar.
     fun getPopWindow() {
        val context = mContext
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.home_pop_layout, null)
        tvXs = view?.findViewById<TextView>(R.id.home_pop_xs)
        tvZy = view?.findViewById<TextView>(R.id.home_pop_zy)
        tvNum = view?.findViewById<TextView>(R.id.home_pop_num)
        rcvPop = view?.findViewById<RecyclerView>(R.id.home_pop_rcv)

        // Four columns, so a list of 10 entries lays out as rows of 4, 4 and 2.
        rcvPop?.layoutManager = GridLayoutManager(context, 4)

        homeAcademicAdapter = if (context == null) null else HomeAcademicAdapter(DataUtils.getXsList(), context)
        rcvPop?.adapter = homeAcademicAdapter
        // 适配器的子项的 View 的监听事件
        homeAcademicAdapter!!.setOnItemClickListener(object : HomeAcademicAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                setIspotion(position)
                homeAcademicAdapter!!.setSelectData(position)
            }
        })
        type=0
        rcvPop?.setVisibility(View.VISIBLE)
        tvXs?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setIstype(0)
                rcvPop?.setVisibility(View.VISIBLE)
                setPopTabViewXs()
            }

        })


        tvZy?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setIstype(1)
                // Types 1 and 2 hide the grid, since search() only sends the grid position for
                // type 0.
                rcvPop?.setVisibility(View.GONE)
                setPopTabViewZy()
            }

        })

        tvNum?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setIstype(2)
                rcvPop?.setVisibility(View.GONE)
                setPopTabViewNum()
            }

        })

        popupWindow = PopupWindowCompat(context)
        popupWindow?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setContentView(view)
        // Touches outside do not dismiss the popup; it closes on keyboard hide and in onResume.
        popupWindow?.setOutsideTouchable(false)
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        popupWindow?.setAnimationStyle(R.style.anim_pop_bottombar)
        popupWindow?.showAsDropDown(il_knowledge_title)

    }

    // Inner class so getPageTitle can read the fragment's titles list.
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private var mFragmentList: ArrayList<Fragment>? = null

        override fun getItem(position: Int): Fragment {
            // getCount returns 0 while mFragmentList is null, so the pager does not request items
            // before setFragmentList has run.
            return mFragmentList!!.get(position)
        }

        fun setFragmentList(fragmentList: ArrayList<Fragment>) {
            // Clears the previous copy before swapping in the new one; notifyDataSetChanged then
            // asks getItemPosition about every page.
            mFragmentList?.clear()
            mFragmentList = fragmentList
            notifyDataSetChanged()
        }

        fun updateData(list: List<Fragment>) {
            // Copies the list so the adapter keeps its own pages: loadSubscribedCategories clearing
            // fragList does not empty the adapter, and setFragmentList clearing the old copy does
            // not touch fragList.
            val arrayList = ArrayList<Fragment>()
            list.forEach {
                arrayList.add(it)
            }
            setFragmentList(arrayList)
        }

        /**
         * A NullPointerException from the base finishUpdate is caught and printed instead of
         * propagating out of the pager's update.
         */
        override fun finishUpdate(container: ViewGroup) {
            try {
                super.finishUpdate(container)
            } catch (e: NullPointerException) {
                println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate")
            }

        }

        override fun getCount(): Int = if (mFragmentList == null) 0 else mFragmentList!!.size

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes notifyDataSetChanged drop every existing page and call getItem
            // again, so a new list fully replaces the old pages.
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Returns null for any position past titles, which is shared with the fragment and may
            // be shorter than this adapter's copy of the pages.
            return if (position >= titles.size) {
                null
            } else {
                titles.get(position)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions drive isCurrentFragment, which gates the keyboard popup in
        // initListener.
        this.isCurrentFragment = !hidden
    }

    override fun onResume() {
        super.onResume()
        // On return to this screen, for example after a search activity, a popup still showing is
        // closed together with its mark.
        if (popupWindow != null && popupWindow!!.isShowing()) {
            popupWindow?.dismiss()
            knowledge_fg_mark.visibility = View.GONE
        }
    }

}
