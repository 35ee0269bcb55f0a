/*
 * Shows one query's search results across ten tabs, one fragment per category item from
 * DataUtils.getXsList(). initEventAndData reads the query and starting tab from the intent and
 * builds the fragments through initData. It then attaches them to the ViewPager and TabLayout and
 * subscribes to RxBus EventBean events that replace the query. txt must be set before initData
 * runs, because each fragment's bundle copies its value at that moment.
 */
package com.org.nongke.ui.home.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.model.bean.EventBean
import com.org.nongke.ui.home.adapter.AcademicTabAdapter
import com.org.nongke.ui.home.fragment.AcademicSearchFragment
import com.org.nongke.ui.home.fragment.ConferenceSearchFragment
import com.org.nongke.ui.home.fragment.InstitutionSearchFragment
import com.org.nongke.ui.home.fragment.JournalSearchFragment
import com.org.nongke.ui.home.fragment.NewsSearchFragment
import com.org.nongke.ui.home.fragment.PatentSearchFragment
import com.org.nongke.ui.home.fragment.ProjectSearchFragment
import com.org.nongke.ui.home.fragment.ReportSearchFragment
import com.org.nongke.ui.home.fragment.ScholarSearchFragment
import com.org.nongke.ui.home.fragment.StandardSearchFragment
import com.org.nongke.util.DataUtils
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.academic_search_layout.*

/**
 * 学术搜索结果
 */
class AcademicSearchActivity : SimpleActivity() {

    private var academicTabAdapter: AcademicTabAdapter? = null
    // Filled by initData in tab order, so the fragment at index i pairs with getXsList() item i,
    // the same list handed to the adapter.
    private var fragList: ArrayList<Fragment>? = ArrayList()
    // Starts as the intent's "txt" extra and is later overwritten by search events from the bus.
    var txt = ""
    override fun onViewCreated() {

    }

    override val layout: Int = R.layout.academic_search_layout
    // Each call appends ten fragments, so a second call would leave twenty in fragList. Only the
    // academic, patent and report fragments also get an empty "id"; only the academic one gets
    // flagKey set to false.
    fun initData(){

        val academicSearchFragment = AcademicSearchFragment()
        var bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(0))
        bundle.putString("txt",txt)
        bundle.putBoolean(AcademicSearchFragment.flagKey,false)
        bundle.putString("id","")
        academicSearchFragment.arguments = bundle
        fragList?.add(academicSearchFragment)

        val newsSearchFragment = NewsSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(1))
        bundle.putString("txt",txt)
        newsSearchFragment.arguments = bundle
        fragList?.add(newsSearchFragment)

        val projectSearchFragment = ProjectSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(2))
        bundle.putString("txt",txt)
        projectSearchFragment.arguments = bundle
        fragList?.add(projectSearchFragment)

        val standardSearchFragment = StandardSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(3))
        bundle.putString("txt",txt)
        standardSearchFragment.arguments = bundle
        fragList?.add(standardSearchFragment)

        val patentSearchFragment = PatentSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(4))
        bundle.putString("txt",txt)
        bundle.putString("id","")
        patentSearchFragment.arguments = bundle
        fragList?.add(patentSearchFragment)

        val reportSearchFragment = ReportSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(5))
        bundle.putString("txt",txt)
        bundle.putString("id","")
        reportSearchFragment.arguments = bundle
        fragList?.add(reportSearchFragment)

        val conferenceSearchFragment = ConferenceSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(6))
        bundle.putString("txt",txt)
        conferenceSearchFragment.arguments = bundle
        fragList?.add(conferenceSearchFragment)

        val journalSearchFragment = JournalSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(7))
        bundle.putString("txt",txt)
        journalSearchFragment.arguments = bundle
        fragList?.add(journalSearchFragment)

        val scholarSearchFragment = ScholarSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(8))
        bundle.putString("txt",txt)
        scholarSearchFragment.arguments = bundle
        fragList?.add(scholarSearchFragment)

        val institutionSearchFragment =InstitutionSearchFragment()
        bundle = Bundle()
        bundle.putSerializable("sortbean", DataUtils.getXsList().get(9))
        bundle.putString("txt",txt)
        institutionSearchFragment.arguments = bundle
        fragList?.add(institutionSearchFragment)

    }

    @SuppressLint("CheckResult")
    override fun initEventAndData() {

        txt = intent.getStringExtra("txt")
        // -1 means no tab was requested; otherwise it is a tab index, so isp=4 opens the patent
        // tab.
        var isPos = intent.getIntExtra("isp", -1)
        ll_left.setOnClickListener { finish() }
        tv_title.text = "搜索结果"

        // Must follow reading txt, and must come before setFragments so the adapter receives a
        // filled list.
        initData()
        academicTabAdapter = AcademicTabAdapter(supportFragmentManager, DataUtils.getXsList())
        academicTabAdapter!!.setFragments(fragList!!)
        academic_search__viewPager.adapter = academicTabAdapter
        // With ten pages, a limit of 10 keeps every page alive, so switching tabs does not destroy
        // and rebuild fragments.
        academic_search__viewPager.offscreenPageLimit = 10
        academic_search_tab_layout.setupWithViewPager(academic_search__viewPager)

        if (isPos != -1) {

            // getTabAt returns null for an index outside 0..9, so an isp such as 12 selects
            // nothing and the first tab stays shown.
            academic_search_tab_layout.getTabAt(isPos)?.select()
        }

        // The subscription is bound to view_main's lifecycle, so events stop being delivered once
        // that view is gone.
        RxBusBuilder.create(EventBean::class.java).build()
            .bindToLifecycle(view_main)//防止rxJava内存泄漏
            .subscribe(Consumer {
                it?.run {
                    // Matches any title containing "search", such as "search_update"; search is
                    // converted with toString(), so a null value becomes the text "null".
                    if (it.title.contains("search")) {
                        txt = it.search.toString()
                        // Only the stored argument bundles change; nothing here tells the already
                        // created fragments to reload, so each sees the new txt only when it reads
                        // its arguments again.
                        for (i in 0 until fragList!!.size) {
                            fragList!![i].arguments?.putString("txt", txt)
                        }
                    }
                }
            })
    }

}
