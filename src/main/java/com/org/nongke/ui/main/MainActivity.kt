/*
 * Activity switching four tab fragments by index: the tab views and the fragment list share one
 * order, and current holds the index shown. When an auth code arrives, building the tabs waits
 * until the login response has stored the token.
 */
package com.org.nongke.ui.main

import android.support.v4.app.Fragment
import android.view.View
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.main.MainContract
import com.org.nongke.injection.settings.WechatLoginPresenter
import com.org.nongke.model.bean.LoginResp
import com.org.nongke.ui.home.fragment.HomeFragment
import com.org.nongke.ui.knowledge.fragment.KnowledgeFragment
import com.org.nongke.ui.mine.fragment.MineFragment
import com.org.nongke.ui.scademic.fragment.ScademicFragment
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_main.*
import okhttp3.RequestBody

/**
 * The main screen: four tabs (home, subscriptions, tools, mine) switched by show/hide from the
 * bottom bar. It also finishes a WeChat sign-in whose auth code WXEntryActivity hands over.
 */
class MainActivity : RootActivity<WechatLoginPresenter>(), MainContract.View {

    companion object {
        /** The WeChat auth code, put by WXEntryActivity. */
        const val EXTRA_WECHAT_CODE = "wechat_code"
    }

    /**
     * Filled by initTabs in tab order; stays empty until then, which showTab checks.
     */
    private val fragments = ArrayList<Fragment>()
    private var current = 0
    /**
     * Lazy because the synthetic views can only be looked up once the layout is set; index i here
     * pairs with fragments[i].
     */
    private val tabs by lazy { listOf<View>(main_tab_home, main_tab_knowledge, main_tab_tools, main_tab_mine) }

    override val layout: Int = R.layout.activity_main

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // Clicks are wired before the fragments exist; showTab ignores them while the list is
        // empty, as during a WeChat sign-in.
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(index) } }
        val code = intent.getStringExtra(EXTRA_WECHAT_CODE)
        if (code.isNullOrEmpty()) {
            initTabs()
        } else {
            // The tabs load with the signed-in user, so they wait for the token.
            stateLoading()
            val params = hashMapOf("code" to code, "appid" to Constants.APPID)
            mPresenter.doLoginByWechat(RequestBody.create(App.JSON, JsonUtils.toJson(params)))
        }
    }

    private fun initTabs() {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        listOf(HomeFragment(), KnowledgeFragment(), ScademicFragment(), MineFragment()).forEachIndexed { index, created ->
            var fragment = manager.findFragmentByTag("tab$index")
            if (fragment == null) {
                fragment = created
                transaction.add(R.id.view_main, fragment, "tab$index")
            }
            if (index == current) transaction.show(fragment) else transaction.hide(fragment)
            fragments.add(fragment)
        }
        transaction.commit()
        tabs[current].isSelected = true
    }

    private fun showTab(index: Int) {
        if (index == current || fragments.isEmpty()) return
        // Example: with tab 0 shown, tapping tab 2 hides fragments[0], shows fragments[2], moves
        // the selected flag and sets current to 2.
        supportFragmentManager.beginTransaction().hide(fragments[current]).show(fragments[index]).commit()
        tabs[current].isSelected = false
        tabs[index].isSelected = true
        current = index
    }

    override fun doLoginByWechatSuccess(t: LoginResp?) {
        stateMain()
        val preferences = SharedPreferenceUtil.getInstance(this)!!
        // The session values are stored before initTabs so the tabs load as the signed-in user; a
        // null response stores nulls.
        preferences.mToken = t?.token
        preferences.mUserId = t?.uid
        preferences.mCokie = t?.cookie_name
        preferences.mCokieVlue = t?.cookie_value
        initTabs()
    }
}
