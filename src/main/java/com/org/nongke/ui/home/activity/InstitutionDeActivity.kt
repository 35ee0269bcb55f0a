/*
 * Shows one institution's detail screen. On start it sets the header title and back action, reads
 * the "did" extra, and builds four tabbed fragments, three of which receive that id. It then asks
 * the presenter for the institution's details, sending the stored user id. The presenter answers
 * through getInstitutionDeSuccess, which fills the header logo, title, keyword labels and
 * expandable abstract. The titles and fragments lists are filled in the same order, so entry i of
 * each belongs to tab i.
 */
package com.org.nongke.ui.home.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.donkingliang.labels.LabelsView
import com.org.nongke.R
import com.org.nongke.R.id.institution_top_iv
import com.org.nongke.R.id.institution_top_lab
import com.org.nongke.R.id.institution_top_tvcontent
import com.org.nongke.R.id.institution_top_tvtitle
import com.org.nongke.R.id.ll_left
import com.org.nongke.R.id.tablayout
import com.org.nongke.R.id.tv_title
import com.org.nongke.R.id.viewpager
import com.org.nongke.base.RootActivity
import com.org.nongke.home.contract.InstitutionDeContract
import com.org.nongke.model.bean.InstitutionContent
import com.org.nongke.presenter.home.InstitutionDePresenter
import com.org.nongke.ui.home.adapter.ArticleDePageAdapter
import com.org.nongke.ui.mine.fragment.AcademicPortraitFragment
import com.org.nongke.ui.mine.fragment.AchievementFragment
import com.org.nongke.ui.mine.fragment.ScientificFragment
import com.org.nongke.ui.mine.fragment.TeamFragment
import com.org.nongke.util.SharedPreferenceUtil

/**
 * 机构详情页面
 */
class InstitutionDeActivity : RootActivity<InstitutionDePresenter>(), InstitutionDeContract.View {

    /**
     * Built in initData from the titles and fragments lists, then set on the ViewPager.
     */
    private var pageAdapter: ArticleDePageAdapter? = null
    /**
     * Read from shared preferences when the activity object is constructed, and sent as the "uid"
     * request parameter in setInstitutionDe.
     */
    private var uid = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
    private var did = ""
    private val titles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    override val layout: Int = R.layout.institution_de_layout

    /**
     * Called by the presenter with the fetched institution; if content is null, the header stays
     * as the layout left it. Glide shows the placeholder image while the logo loads.
     */
    override fun getInstitutionDeSuccess(content: InstitutionContent?) {
        if (content != null) {
            Glide.with(this).load(content.logo).placeholder(R.mipmap.icon_jg_defalut).into(
                findViewById<ImageView>(institution_top_iv)
            )
            findViewById<TextView>(institution_top_tvtitle).text = content.title
            // Labels are set only when the keyword list is non-null and non-empty; otherwise the
            // label view keeps whatever it already shows.
            if (content.keyword != null && !content.keyword.isEmpty()) {
                findViewById<LabelsView>(institution_top_lab).setLabels(content.keyword)
            }
           findViewById<ExpandableTextView>(institution_top_tvcontent).setContent(content.abstracts)
        }
    }

    /**
     * mPresenter is used right after injection, so inject has to run before attachView.
     */
    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        findViewById<TextView>(tv_title).text = "机构详情"
        findViewById<LinearLayout>(ll_left).setOnClickListener { finish() }
        // did must be set before initData and setInstitutionDe, because the fragment bundles and the
        // request both copy it at call time.
        did = intent.getStringExtra("did")
        initData()
        setInstitutionDe()
    }

    /**
     * Adds four titles and four fragments in matching order. Only AcademicPortraitFragment also
     * gets type "jg", the scientific and achievement fragments get just the id, and TeamFragment
     * gets no arguments.
     */
    fun initData() {
        titles.add("学术画像")
        titles.add("科研活动")
        titles.add("科研成果")
        titles.add("科研团队")

        val academicPortraitFragment = AcademicPortraitFragment()
        val bundle = Bundle()
        bundle.putString("type", "jg")
        bundle.putString("id", did)
        academicPortraitFragment.setArguments(bundle)
        val scientificFragment = ScientificFragment()  //科研活动
        val bundle2 = Bundle()
        bundle2.putString("id", did)
        scientificFragment.setArguments(bundle2)

        val achievenmentFragment =
            AchievementFragment() //成果
        val bundle3 = Bundle()
        bundle3.putString("id", did)
        achievenmentFragment.setArguments(bundle3)

        val teamFragment =
            TeamFragment()

        fragments.add(academicPortraitFragment)
        fragments.add(scientificFragment)
        fragments.add(achievenmentFragment)
        fragments.add(teamFragment)
        pageAdapter = ArticleDePageAdapter(supportFragmentManager, titles, fragments)
        // This listener moves the tab indicator when the user swipes between pages.
        findViewById<ViewPager>(viewpager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById<TabLayout>(
                    tablayout
                )
            )
        )
        findViewById<ViewPager>(viewpager).adapter = pageAdapter
        // The limit equals the tab count (4), so pages that have been created stay alive instead
        // of being destroyed when swiped away.
        findViewById<ViewPager>(viewpager).offscreenPageLimit = titles.size
        findViewById<TabLayout>(tablayout).setupWithViewPager(findViewById<ViewPager>(viewpager))
    }

    /**
     * The parameter map holds only uid; the institution id goes to the presenter as a separate
     * argument.
     */
    fun setInstitutionDe() {
        val parmas = HashMap<String, Any>()
        parmas.put("uid", uid)
        mPresenter.getInstitutionDe(did,parmas)
    }
}
