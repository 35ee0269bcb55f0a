/*
 * Shows the item's fruits as swipeable pages with one tab per fruit. The launching intent supplies
 * a type, an id and a serialized details bean. The type picks the screen title, and the bean's
 * fruits list fills three lists kept in step by index. Those lists then feed the pager adapter and
 * the custom tab views.
 */
package com.org.nongke.ui.home.activity

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.ui.home.adapter.ProjectPagerAdapter
import com.org.nongke.ui.home.fragment.ProjectCgFragment
import kotlinx.android.synthetic.main.project_cg_layout.*

class ProjectCgActivity : SimpleActivity(){
    // Taken from the intent extra "bean". Only its fruits list is used here, to build the pages.
    var detailsbean: DetailsInfoBean? = null
    var pageAdapter: ProjectPagerAdapter? = null

    // The titles, fragments and totals lists stay parallel: entry i of each belongs to fruit i,
    // because one loop pass appends to all three.
    var titlelist = mutableListOf<String>()
    var flist = mutableListOf<Fragment>()
    var pageList = mutableListOf<String>()

    // A type of "xm" gives the project-results title; any other value gives the meeting-related
    // title. Each fragment also receives the type.
    var type=""
    var id=""

    override val layout: Int = R.layout.project_cg_layout

    // Builds a tab view holding the fruit title and its total. Both are read at the same position,
    // which must be below the size of both lists.
    fun makeTabViewText(position: Int): View {
        val tabview = LayoutInflater.from(this).inflate(R.layout.tab_txtandnum_layout, null, false)
        val tvName = tabview.findViewById<TextView>(R.id.tab_txt_tvname)
        val tvNum = tabview.findViewById<TextView>(R.id.tab_txt_tvnum)
        tvName.text = titlelist[position]
        tvNum.text = pageList[position]
        tvNum.setTextColor(resources.getColor(R.color.font_2b8d))
        return tabview
    }

    override fun initEventAndData() {
        type=intent.getStringExtra("type")
        detailsbean = intent.getSerializableExtra("bean")as DetailsInfoBean

        id=intent.getStringExtra("id")
        if ("xm" == type) {
            tv_title.text = "项目成果"
        } else {
            tv_title.text = "会议相关"
        }


        ll_left.setOnClickListener { finish() }


        val mFruitsBeans = detailsbean?.fruits
        if (mFruitsBeans != null) {
            // Pages are built for one fruit or more; the tab strip shows only when there are two
            // or more.
            if (mFruitsBeans.size > 0) {
                projectcg_tab.visibility = if (mFruitsBeans.size > 1) View.VISIBLE else View.GONE
                var projectCgFragment: ProjectCgFragment

                for (i in 0..mFruitsBeans.size - 1) {
                    projectCgFragment = ProjectCgFragment().newInstance(mFruitsBeans.get(i),id,type)
                    flist.add(projectCgFragment)
                    titlelist.add(mFruitsBeans.get(i).title)
                    // The total is kept as text for the tab's count, so a total of 12 shows as
                    // "12".
                    pageList.add(mFruitsBeans.get(i).total.toString())
                    projectcg_tab.addTab(projectcg_tab.newTab())
                }

                pageAdapter = ProjectPagerAdapter(supportFragmentManager, flist)
                // Keeps the selected tab in line with the page the user swipes to.
                projectcg_vp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(projectcg_tab))
                projectcg_vp!!.adapter = pageAdapter
                projectcg_tab!!.setupWithViewPager(projectcg_vp)
                // Runs after setupWithViewPager because that call fills the tabs from the adapter.
                // Custom views set before it would not be on the final tabs.
                var i = 0
                val size = titlelist.size
                while (i < size) {
                    projectcg_tab.getTabAt(i)!!.setText(titlelist.get(i))
                    projectcg_tab.getTabAt(i)!!.setCustomView(makeTabViewText(i))
                    i++
                }
            } else {
                // An empty fruits list hides the tabs and builds no pages. A null list skips this
                // block, leaving the layout as inflated.
                projectcg_tab.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated() {
    }

}
