/*
 * Shows three subscription pages in a swipeable pager linked to a fixed tab bar, and opens on the
 * tab given by the "idtype" intent extra. initEventAndData reads that extra, then initData builds
 * the three fragments into fragList, and initView copies them into TabPagerAdapter, binds the tabs
 * to the pager and selects the start tab. The order is required because the adapter copies
 * fragList only when updateData is called.
 */
package com.org.nongke.ui.knowledge.activity

import android.annotation.SuppressLint
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.WindowManager
import com.org.nongke.R
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.knowledge.AddCategoryMemberActivityContract
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.injection.binding.AddCategoryMemberActivityPresenter
import com.org.nongke.ui.knowledge.fragment.JournalSubscribeFragment
import com.org.nongke.ui.knowledge.fragment.ProjectSubscribeFragment
import com.org.nongke.ui.knowledge.fragment.ThemeManagementFragment
import kotlinx.android.synthetic.main.addcategory_member.*

class AddCategoryMemberActivityNew : RootActivity<AddCategoryMemberActivityPresenter>(),
    AddCategoryMemberActivityContract.View {
    private var pagerAdapter: TabPagerAdapter? = null
    // Index of the tab shown first, defaulting to 0; an index with no tab makes getTabAt return
    // null, so nothing is selected and the first tab stays.
    private var idType = 0
    // Titles are matched to fragList by position, so both lists must keep the same order.
    private var titles =
        mutableListOf<String>("栏目订阅", "主题词管理", "期刊订阅")
    private var fragList: MutableList<Fragment>? = ArrayList()
    private var fileName = ""

    private val menuListKey = "menulist"
    private var mMyChannelItems: ArrayList<DataKnowledgeAllProSuscriber> = ArrayList()

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override val layout: Int = R.layout.addcategory_member

    override fun initEventAndData() {
        super.initEventAndData()

        idType = intent.getIntExtra("idtype", 0)
        initData()
        initView()
        initListener()
    }

    @SuppressLint("ResourceType")
    private fun initData() {
        fragList?.clear()
        var mProjectFragment = ProjectSubscribeFragment()
        fragList?.add(mProjectFragment)
        var mThemeFragment = ThemeManagementFragment()
        fragList?.add(mThemeFragment)
        var mJournalFragment = JournalSubscribeFragment()
        fragList?.add(mJournalFragment)
    }
    private fun initView() {
        tv_title?.setText("订阅智能推送")
        // With three pages, a limit of 3 keeps every fragment alive instead of destroying
        // off-screen ones.
        vp_knowledge_subscribe.setOffscreenPageLimit(3)
        pagerAdapter =
            TabPagerAdapter(supportFragmentManager)
        pagerAdapter!!.updateData(fragList!!)

        vp_knowledge_subscribe.setAdapter(pagerAdapter)
        tab_subscribe_layout.tabMode = (TabLayout.MODE_FIXED)
        tab_subscribe_layout.tabGravity = (TabLayout.GRAVITY_FILL)
        tab_subscribe_layout.setupWithViewPager(
            vp_knowledge_subscribe
        )
        //默认显示当前绑定元素位置
        tab_subscribe_layout.getTabAt(idType)?.select()
    }

    /**
     * 当前页面亮度
     * @param alpha
     */
    fun setWindowDark(alpha: Float) {
        // Changing the returned attributes has no effect until they are assigned back to the
        // window.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = alpha //0.0-1.0
        window.attributes = lp
    }

    inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        /**
         * Clearing only empties the adapter's own earlier copy, because updateData always passes a
         * new list, so fragList is untouched.
         */
        private fun setFragmentList(fragmentList: ArrayList<Fragment>) {
            if (mFragmentList != null) {
                mFragmentList!!.clear()
            }
            mFragmentList = fragmentList
            notifyDataSetChanged()
        }

        private var mFragmentList: ArrayList<Fragment>? = null

        override fun getItem(position: Int): Fragment {
            return mFragmentList!![position]
        }


        fun updateData(list: List<Fragment>) {
            val newList = ArrayList<Fragment>()
            for (e in list) {
                newList.add(e)
            }
            setFragmentList(newList)
        }

        override fun getCount(): Int {
            return if (mFragmentList == null) 0 else mFragmentList!!.size
        }


        override fun getItemPosition(`object`: Any): Int {

            // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged runs.
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A page beyond the title list gets a null title, so its tab shows no text.
            return if (position >= titles.size) null else titles[position]
        }

    }

    private fun initListener() {
        //左
        ll_left.setOnClickListener { onBackPressed() }
    }
}
