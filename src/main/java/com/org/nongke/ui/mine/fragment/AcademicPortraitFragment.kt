/*
 * Loads a profile for the id from the arguments and draws it in two lists: a three-column grid of
 * five count tiles, and a list whose rows appear only for sections that have data.
 */
package com.org.nongke.ui.mine.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import com.org.nongke.R
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.mine.AcademicPortraitContract
import com.org.nongke.model.bean.AcademicPortraitMulitBean
import com.org.nongke.model.bean.ProfileBean
import com.org.nongke.model.bean.TopBean
import com.org.nongke.presenter.mine.AcademicPortraitPresenter
import com.org.nongke.ui.home.adapter.AcademicMutilAdapter
import com.org.nongke.ui.mine.adapter.TopCgAdapter
import kotlinx.android.synthetic.main.fragment_academic_portrait.*

/**
 * 学术画像: the counts of a scholar or institution ("id" in the arguments) as tiles, then its
 * topics, partners, journals, posts and research directions.
 */
class AcademicPortraitFragment : RootFragment<AcademicPortraitPresenter>(), AcademicPortraitContract.View {

    override fun getLayoutId(): Int = R.layout.fragment_academic_portrait

    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        portrait_top_rcv.layoutManager = GridLayoutManager(mContext, 3)
        portrait_rcv.layoutManager = LinearLayoutManager(mContext)
        // A missing argument or id sends an empty string to the presenter.
        mPresenter.getProfileData(arguments?.getString("id").orEmpty())
    }

    override fun getProfileSuccess(t: ProfileBean?) {
        // A null profile leaves both lists without adapters, so nothing is shown.
        if (t == null) return
        // A null count shows as an empty tile; with three columns the five tiles fill one row of
        // three and one of two.
        val tops = mutableListOf(TopBean("成果数", t.fruit_count.orEmpty()), TopBean("被引次数", t.cite_count.orEmpty()),
                TopBean("合作机构", t.cooperate_institution_count.orEmpty()), TopBean("H指数", t.h_index.orEmpty()),
                TopBean("投稿期刊", t.journal_count.orEmpty()))
        portrait_top_rcv.adapter = TopCgAdapter(R.layout.include_cg_layout, tops)
        // Rows keep the fixed order topics, partners, journals, experiences, directions, and a
        // null or empty section adds no row: a profile with only topics and directions gives two
        // rows.
        val rows = mutableListOf<AcademicPortraitMulitBean>()
        if (!t.topics.isNullOrEmpty()) rows.add(AcademicPortraitMulitBean(AcademicPortraitMulitBean.ACA2, ztList = t.topics))
        if (!t.cooperators.isNullOrEmpty()) rows.add(AcademicPortraitMulitBean(AcademicPortraitMulitBean.ACA3, cooperators = t.cooperators))
        if (!t.published_journals.isNullOrEmpty()) rows.add(AcademicPortraitMulitBean(AcademicPortraitMulitBean.ACA5, published_journals = t.published_journals))
        // Experiences and directions are copied into new mutable lists, while topics, partners and
        // journals are passed as they are.
        if (!t.experiences.isNullOrEmpty()) rows.add(AcademicPortraitMulitBean(AcademicPortraitMulitBean.ACA6, rzlist = t.experiences.toMutableList()))
        if (!t.directions.isNullOrEmpty()) rows.add(AcademicPortraitMulitBean(AcademicPortraitMulitBean.ACA7, fxlist = t.directions.toMutableList()))
        portrait_rcv.adapter = AcademicMutilAdapter(rows)
    }
}
