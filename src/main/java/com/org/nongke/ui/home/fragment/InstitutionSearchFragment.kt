/*
 * Institution search results page, wired like the other search fragments but with nullable rows:
 * the row type is InstitutionContent?, so the adapter list and the opening hook take nulls.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.model.bean.InstitutionBean
import com.org.nongke.model.bean.InstitutionContent
import com.org.nongke.presenter.home.InstitutionSearchPresenter
import com.org.nongke.ui.home.activity.InstitutionDeActivity
import com.org.nongke.ui.home.adapter.InstitutionSearchFgAdapter
import com.org.nongke.util.SortOptionUtil

/**
 * 机构
 */
class InstitutionSearchFragment : BaseSearchFragment<InstitutionBean, InstitutionContent?, InstitutionSearchPresenter>("institution", R.layout.search_institution_item, R.id.tv_institution_like, R.id.tv_institution_more, R.id.tv_institution_article) {
    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun rows(bean: InstitutionBean) = bean.content

    override fun sorts(selected: Int) = SortOptionUtil.getInstitutionSorts(selected)

    override fun newAdapter(list: MutableList<InstitutionContent?>) = InstitutionSearchFgAdapter(rowLayout, list)

    override fun open(item: InstitutionContent?) {
        // The detail screen gets the id under the key "did", not "id" as the other search pages
        // use; for a null row the extra is put as null.
        startActivity(Intent(mContext, InstitutionDeActivity::class.java).putExtra("did", item?.id))
    }
}
