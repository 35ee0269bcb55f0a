/*
 * Routes the app at launch. `initEventAndData` asks the presenter for config from the network, and
 * `goToMainActivity`, a `WelcomeContract.View` callback, opens the guide, login or main screen and
 * then finishes this one.
 */
package com.org.nongke.ui.main

import android.content.Intent
import com.org.nongke.R
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.main.WelcomeContract
import com.org.nongke.injection.settings.WelcomePresenter
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.util.SharedPreferenceUtil

class WelcomeActivity : RootActivity<WelcomePresenter>(), WelcomeContract.View {

    override val layout: Int
        get() = R.layout.activity_welcome

    override fun goToMainActivity() {
        // On first launch the guide opens and the flag is cleared, so later launches go through
        // the token check instead.
        if (SharedPreferenceUtil.getInstance(this)!!.firstapp) {
            startActivity(Intent(this@WelcomeActivity, GuideActivity::class.java))
            SharedPreferenceUtil.getInstance(this)!!.firstapp = false
        } else {
            var intent: Intent
            var token = SharedPreferenceUtil.getInstance(mContext)?.mToken
            // Same rule as the guide's exit: a blank token opens `LoginActivity`, and any other
            // token opens `MainActivity`.
            if (token?.isNullOrBlank()!!) {
                intent = Intent(mContext, LoginActivity::class.java)
            } else {
                intent = Intent(mContext, MainActivity::class.java)
            }
            startActivity(intent)
        }

        this@WelcomeActivity.finish()
    }

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        mPresenter.getJsConfigByNet()
        // Tapping the error view repeats the config request.
        viewError.setOnClickListener { mPresenter.getJsConfigByNet() }
    }

}
