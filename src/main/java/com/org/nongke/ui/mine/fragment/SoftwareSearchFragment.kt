package com.org.nongke.ui.mine.fragment

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.contract.mine.SoftwareSearchContract
import com.org.nongke.model.bean.FruitsContent
import com.org.nongke.model.bean.SoftwareBean
import com.org.nongke.presenter.mine.SoftwareSearchPresenter
import com.org.nongke.ui.home.activity.SoftwareDeActivity
import com.org.nongke.ui.home.adapter.SoftwareSearchFgAdapter
import okhttp3.RequestBody

/**
 * 软著: the software copyrights of a scholar or institution.
 */
class SoftwareSearchFragment : KycgListFragment<SoftwareSearchPresenter, FruitsContent>(), SoftwareSearchContract.View {

    /**
     * Lazy and bound to items, so setNewData in showPage and the row clicks read the same list.
     */
    override val adapter by lazy { SoftwareSearchFgAdapter(R.layout.project_monograph_layout, items) }

    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun request(id: String, body: RequestBody) = mPresenter.getKycgSoftwareList(id, body)

    /**
     * The row is taken from items at the tapped position, so items and the adapter's data must
     * stay the same list.
     */
    override fun detailOf(item: FruitsContent) = Intent(mContext, SoftwareDeActivity::class.java).putExtra("id", item.id)

    override fun getKycgSoftwareListSuccess(t: SoftwareBean?) = showPage(t?.content)
}
