/*
 * Fills KycgListFragment's paged list with award results. Each page goes out through request to
 * the presenter, comes back through getKycgAwardsListSuccess and is shown by showPage. request
 * uses mPresenter, so it needs initInject to have attached it first.
 */
package com.org.nongke.ui.mine.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.contract.mine.AwardSearchContract
import com.org.nongke.model.bean.AwardsBean
import com.org.nongke.model.bean.FruitsContent
import com.org.nongke.presenter.mine.AwardSearchPresenter
import com.org.nongke.ui.home.activity.AwardsDeActivity
import com.org.nongke.ui.home.adapter.AwardsSearchFgAdapter
import okhttp3.RequestBody

/**
 * 获奖: the awards of a scholar or institution.
 */
class AwardSearchFragment : KycgListFragment<AwardSearchPresenter, FruitsContent>(), AwardSearchContract.View {

    /**
     * Lazy, so it is built on first use. It is bound to items, the same list that showPage fills.
     */
    override val adapter by lazy { AwardsSearchFgAdapter(R.layout.project_monograph_layout, items) }

    override fun initInject() {
        fragmentComponent.inject(this)
        // attachView uses the presenter that the inject call just supplied, so it must follow it.
        mPresenter.attachView(this)
    }

    override fun request(id: String, body: RequestBody) = mPresenter.getKycgAwardsList(id, body)

    override fun detailOf(item: FruitsContent) = Intent(mContext, AwardsDeActivity::class.java).putExtra("id", item.id)

    /**
     * A null bean or null content counts as an empty page: page 1 still clears the rows, and later
     * pages add none.
     */
    override fun getKycgAwardsListSuccess(t: AwardsBean?) = showPage(t?.content)
}
