/*
 * Shows one news item. It reads the "id" extra and the stored user id, issues a single request,
 * and fills the title, source, date and view count. The full text is rendered in a WebView.
 */
package com.org.nongke.ui.home.activity

import com.org.nongke.R
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.ScienceDeContract
import com.org.nongke.model.bean.ScrenceDeBean
import com.org.nongke.presenter.home.ScienceDePresenter
import com.org.nongke.util.HtmlFormatter
import com.org.nongke.util.SharedPreferenceUtil
import kotlinx.android.synthetic.main.sciencede_layout.*

/**
 * 农业资讯详情 (collection type "Science"): the item given by the "id" extra with its full text.
 */
class ScienceDeActivity : RootActivity<ScienceDePresenter>(), ScienceDeContract.View {

    override val layout: Int = R.layout.sciencede_layout

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title.text = "资讯详情"
        ll_left.setOnClickListener { finish() }
        stateLoading()
        // A missing id becomes "", and a null preference instance turns the user id into the
        // string "null".
        mPresenter.getScienceDe(intent.getStringExtra("id") ?: "", SharedPreferenceUtil.getInstance(this)?.mUserId.toString())
    }

    override fun getScienceDeSuccess(bean: ScrenceDeBean?) {
        bean?.let {
            sciencede_tvtitle.text = it.title
            sciencede_tvsource.text = it.source
            sciencede_tvdate.text = it.article_date
            sciencede_tvlook.text = "浏览 ${it.browse_count}次"
            // The formatted text is loaded as UTF-8 HTML with no base URL.
            sciencede_web.loadDataWithBaseURL(null, HtmlFormatter.format(it.full_text), "text/html", "utf-8", null)
        }
    }
}
