/*
 * Builds a tabbed screen of six search pages, all tied to one id passed in by the caller. The id
 * is read from the arguments, then initData creates the child pages in the order of
 * DataUtils.getKycgList(). The same list feeds the tab adapter, so page i lines up with entry i of
 * that list. The pager gets the adapter before the tab layout is bound to it.
 */
package com.org.nongke.ui.mine.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import com.org.nongke.R
import com.org.nongke.base.SimpleFragment
import com.org.nongke.model.bean.SortBean
import com.org.nongke.ui.home.adapter.AcademicTabAdapter
import com.org.nongke.ui.home.fragment.AcademicSearchFragment
import com.org.nongke.ui.home.fragment.PatentSearchFragment
import com.org.nongke.ui.home.fragment.ReportSearchFragment
import com.org.nongke.util.DataUtils
import com.org.nongke.widgit.slidding.CustomViewPager

class AchievementFragment : SimpleFragment() {
    /**
     * Filled only by initData and handed to the adapter; holds the pages in tab order.
     */
    private val fragments =
        ArrayList<Fragment>()

    private var tabAdapter: AcademicTabAdapter? = null

    /**
     * Passed unchanged to every child page under "id"; stays empty when no arguments were
     * supplied.
     */
    private var searchId = ""

    override fun initEventAndData() {
        if (arguments != null) {
            // If arguments exist but lack an "id" entry, the !! throws instead of keeping the
            // empty default.
            searchId = arguments!!.getString("id")!!
        }

        // Must run before the adapter is built, since both the adapter and offscreenPageLimit read
        // the filled list.
        initData()

        // 初始化viewpager
        tabAdapter = AcademicTabAdapter(
            childFragmentManager,
            DataUtils.getKycgList()
        )
        tabAdapter!!.fragments =
            fragments

        val mine_kycg_viewPager = requireView().findViewById<CustomViewPager>(R.id.mine_kycg_search_viewPager)

        mine_kycg_viewPager.adapter = tabAdapter
        // With six pages this is 6, so every page is kept alive while switching tabs.
        mine_kycg_viewPager.offscreenPageLimit = fragments.size

        val mine_kycg_tabLayout = requireView().findViewById<TabLayout>(R.id.mine_kycg_tab_layout)
        // Comes last so the tabs are created from the adapter already attached to the pager.
        mine_kycg_tabLayout.setupWithViewPager(mine_kycg_viewPager)
    }

    /**
     * Each page gets the list entry at its own index, an empty "txt" and searchId. Indices 0 to 5
     * mean the list must hold at least six entries. The method only appends, so a second call
     * would leave twelve pages.
     */
    fun initData() {
        var sortBean: SortBean = DataUtils.getKycgList()[0]
        val academicSearchFragment = AcademicSearchFragment()
        val bundle = Bundle()
        bundle.putSerializable("sortbean", sortBean)
        bundle.putString("txt", "")
        bundle.putString("id", searchId)
        // Only the first three pages get this flag set to true; the last three get no flag.
        bundle.putBoolean(AcademicSearchFragment.flagKey, true)
        academicSearchFragment.arguments = bundle
        fragments.add(academicSearchFragment)

        sortBean = DataUtils.getKycgList()[1]
        val patentSearchFragment = PatentSearchFragment()
        val patentBundle = Bundle()
        patentBundle.putSerializable("sortbean", sortBean)
        patentBundle.putString("txt", "")
        patentBundle.putString("id", searchId)
        patentBundle.putBoolean(PatentSearchFragment.flagKey, true)
        patentSearchFragment.arguments = patentBundle
        fragments.add(patentSearchFragment)

        sortBean = DataUtils.getKycgList()[2]
        val reportSearchFragment = ReportSearchFragment()
        val reportBundle = Bundle()
        reportBundle.putSerializable("sortbean", sortBean)
        reportBundle.putString("txt", "")
        reportBundle.putString("id", searchId)
        reportBundle.putBoolean(ReportSearchFragment.flagKey, true)
        reportSearchFragment.arguments = reportBundle
        fragments.add(reportSearchFragment)


        sortBean = DataUtils.getKycgList()[3]
        val monographSearchFragment = MonographSearchFragment()
        val monographBundle = Bundle()
        monographBundle.putSerializable("sortbean", sortBean)
        monographBundle.putString("txt", "")
        monographBundle.putString("id", searchId)
        monographSearchFragment.arguments = monographBundle
        fragments.add(monographSearchFragment)

        sortBean = DataUtils.getKycgList()[4]
        val awardSearchFragment = AwardSearchFragment()
        val awardBundle = Bundle()
        awardBundle.putSerializable("sortbean", sortBean)
        awardBundle.putString("txt", "")
        awardBundle.putString("id", searchId)
        awardSearchFragment.arguments = awardBundle
        fragments.add(awardSearchFragment)

        sortBean = DataUtils.getKycgList()[5]
        val softwareSearchFragment = SoftwareSearchFragment()
        val softwareBundle = Bundle()
        softwareBundle.putSerializable("sortbean", sortBean)
        softwareBundle.putString("txt", "")
        softwareBundle.putString("id", searchId)
        softwareSearchFragment.arguments = softwareBundle
        fragments.add(softwareSearchFragment)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_kycg_layout
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
