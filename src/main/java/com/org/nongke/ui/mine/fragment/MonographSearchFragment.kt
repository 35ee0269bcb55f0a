/*
 * Plugs monograph results into KycgListFragment's paging. The base passes each page request to
 * request, the presenter replies through getKycgMonographsListSuccess, and showPage merges the
 * rows.
 */
package com.org.nongke.ui.mine.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.contract.mine.MonographSearchContract
import com.org.nongke.model.bean.FruitsContent
import com.org.nongke.model.bean.MonographBean
import com.org.nongke.presenter.mine.MonographSearchPresenter
import com.org.nongke.ui.home.activity.MonographDeActivity
import com.org.nongke.ui.home.adapter.MonographSearchFgAdapter
import okhttp3.RequestBody

/**
 * 专著: the monographs of a scholar or institution.
 */
class MonographSearchFragment : KycgListFragment<MonographSearchPresenter, FruitsContent>(), MonographSearchContract.View {

    /**
     * Uses the same row layout as the award list. It is built lazily and bound to items, the list
     * showPage fills.
     */
    override val adapter by lazy { MonographSearchFgAdapter(R.layout.project_monograph_layout, items) }

    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun request(id: String, body: RequestBody) = mPresenter.getKycgMonographsList(id, body)

    override fun detailOf(item: FruitsContent) = Intent(mContext, MonographDeActivity::class.java).putExtra("id", item.id)

    /**
     * A null bean or null content adds no rows, though page 1 still clears the list.
     */
    override fun getKycgMonographsListSuccess(t: MonographBean?) = showPage(t?.content)
}
