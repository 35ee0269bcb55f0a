/*
 * Handles phone-number login by SMS code. On start it reads the country code and mobile number
 * from the launching intent, asks for a code and runs a 59-second resend countdown. Both requests
 * send JSON bodies built from those two fields. When the code input is full, `sms_code` is added
 * and the body goes to `loginByPhone`. Results come back through the `LoginContract.View`
 * callbacks, and a successful login stores the token and user id, then swaps this screen for
 * `MainActivity`.
 */
package com.org.nongke.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.mine.LoginContract
import com.org.nongke.model.bean.LoginResp
import com.org.nongke.presenter.mine.LoginPresenter
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.password.PassWordLayout
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_getverify.*
import okhttp3.RequestBody
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.HashMap
import java.util.concurrent.TimeUnit

class VerifyCodeActivity : RootActivity<LoginPresenter>(), LoginContract.View {

    /**
     * Filled from the intent in `initEventAndData` and used by both the code request and the login
     * request.
     */
    private var countryCode = ""
    private var mobile = ""
    override val layout: Int = R.layout.activity_getverify

    /**
     * Runs at start and on resend: asks for the SMS code and locks the resend button while the
     * countdown runs.
     */
    private fun sendCodeAndCountdown() {
        sendVerifyCode()
        startCountdown()
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        ll_left?.setOnClickListener {
            finish()
        }
        tv_get_verify?.setOnClickListener {
            sendCodeAndCountdown()
        }
        passLayout.setPwdChangeListener(object : PassWordLayout.PasswordChangeListener {
            override fun onPwdChanging(pwd: String) {
                Log.e("密码改变", "${pwd.length}")
            }

            // Fires once every code box is filled. `stateLoading` is shown here, and
            // `doLoginByPhoneSuccess` switches back with `stateMain`.
            override fun onPwdComplete(pwd: String) {
                Log.e("密码改变", "结束")
                val map = HashMap<String, String>()
                map["country_code"] = countryCode
                map["mobile"] = mobile
                map["sms_code"] = pwd
                val json = JsonUtils.toJson(map)
                var requestBody = RequestBody.create(App.JSON, json)
                stateLoading()
                mPresenter.loginByPhone(requestBody)
            }

            override fun onPwdCleared() {
                Log.e("密码改变", "${null}")
            }

        })
    }

    /**
     * Kept from `onSubscribe` so that `onComplete` can cancel it. Each new countdown overwrites
     * it.
     */
    private var subscription: Subscription? = null
    private fun startCountdown() {
        // `take(59)` on an interval starting at 0 emits 0 to 58, so the map shows 59 down to 1.
        // Tick 0 shows 59s and tick 58 shows 1s, and then `onComplete` restores the button.
        val countdownTime = 59L
        // The stream is tied to `view_main` through RxLifecycle, and `observeOn` moves the label
        // updates onto the main thread.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .bindToLifecycle(view_main)
            .onBackpressureBuffer()
            .take(countdownTime)
            .map { aLong -> countdownTime - aLong }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long> {
                // The button is disabled on subscribe, before the first tick, so further taps
                // cannot start overlapping countdowns until `onComplete` re-enables it.
                override fun onSubscribe(s: Subscription?) {
                    tv_get_verify.isEnabled = false
                    subscription = s
                    s?.request(Long.MAX_VALUE)
                }

                override fun onNext(aLong: Long?) {
                    tv_get_verify.text = "重新发送 (${aLong}s)"
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun onComplete() {
                    tv_get_verify.text = "获取验证码"
                    tv_get_verify.isEnabled = true
                    subscription?.cancel()
                }
            })
    }

    /**
     * The body holds only `country_code` and `mobile`. Success is reported through
     * `getVerifyCodeSuccess`.
     */
    private fun sendVerifyCode() {
        val map = HashMap<String, String>()
        map["country_code"] = countryCode
        map["mobile"] = mobile
        val json = JsonUtils.toJson(map)
        var requestBody = RequestBody.create(App.JSON, json)
        mPresenter.requestVerifyCode(requestBody)
    }

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }


    override fun getVerifyCodeSuccess() {
        ToastUtils.showToast("验证码发送成功")
    }

    /**
     * Saves `token` and `uid` from the response. `finish` removes this screen so Back does not
     * return to code entry.
     */
    override fun doLoginByPhoneSuccess(resp: LoginResp?) {
        SharedPreferenceUtil.getInstance(this)!!.mToken = resp?.token
        SharedPreferenceUtil.getInstance(this)!!.mUserId = resp?.uid
        startActivity(Intent(this@VerifyCodeActivity, MainActivity::class.java))
        stateMain()
        finish()
    }


    @SuppressLint("CheckResult")
    override fun initEventAndData() {
        super.initEventAndData()
        tv_title?.text = "手机号快捷登录"
        // Both extras must be read before `sendCodeAndCountdown`, because its request body is
        // built from them.
        countryCode = intent.getStringExtra(Constants.INTENT_COUNTRY_CODE)
        mobile = intent.getStringExtra(Constants.INTENT_MOBILE)
        sendCodeAndCountdown()
        setupListeners()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
