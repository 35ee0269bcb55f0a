/*
 * Runs the login screen: phone plus SMS code, a country-code picker, and hand-offs to WeChat
 * authorization or an email login web page. initEventAndData takes wxApi from App and then calls
 * initListener to wire the click handlers; the SMS and login buttons are throttled Rx click
 * streams. Requests go as JSON bodies to the injected LoginPresenter, which answers through
 * getVerifyCodeSuccess and doLoginByPhoneSuccess. A successful phone login stores the token, user
 * id and cookie in SharedPreferenceUtil and opens MainActivity. The country picked in PickActivity
 * comes back through onActivityResult and rewrites the dial-code text that both requests send.
 */
package com.org.nongke.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.mine.LoginContract
import com.org.nongke.model.bean.LoginResp
import com.org.nongke.presenter.mine.LoginPresenter
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.LogUtils
import com.org.nongke.util.RandomUtil
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.countrycodepicker.library.CountryCode
import com.org.nongke.widgit.countrycodepicker.library.PickActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.RequestBody

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import java.util.concurrent.TimeUnit

class LoginActivity : RootActivity<LoginPresenter>(), LoginContract.View, IWXAPIEventHandler {

    /**
     * Handle of the running countdown: onSubscribe sets it and onComplete cancels it, and each new
     * countdown replaces it.
     */
    private var subscription: Subscription? = null
    /**
     * Copied from App.wxApi in initEventAndData and null until then, so the WeChat click handler
     * uses a safe call.
     */
    private var wxApi: IWXAPI? = null
    override val layout: Int = R.layout.activity_login

    @SuppressLint("CheckResult")
    private fun initListener() {
        //国家代码切换
        tv_country_code?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val mPickActivity = Intent(applicationContext, PickActivity::class.java)
                // onActivityResult matches this request code to read back the picked country.
                this@LoginActivity.startActivityForResult(mPickActivity, Constants.INTENT_RESULT_SUCCESS)
            }
        })
        //关闭
        ll_left?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@LoginActivity.finish()
            }
        })
        //微信登录
        tv_wechat_login?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!WeChatUtil.isWeChatInstalled(this@LoginActivity)) {
                    ToastUtils.showToast("您未安装微信,请用手机登录")
                } else {
                    // The stored token is cleared before the authorization request is sent.
                    SharedPreferenceUtil.getInstance(mContext)?.mToken = ""
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "yidongnongke"
                    wxApi?.sendReq(req)
                    // The activity closes right after sending the request instead of waiting for a
                    // reply.
                    finish()
                }
            }
        })
        //邮箱登录
        tv_email_login?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A fresh 6-character random nonce is saved in preferences and appended to
                // OAUTH_URL, so the same value is stored locally and also carried in the page URL.
                val nonce = RandomUtil.randomString(6)
                val mSharePreferenceUtil = SharedPreferenceUtil.getInstance(this@LoginActivity)!!
                mSharePreferenceUtil.mNonce = nonce
                this@LoginActivity.startActivity(
                        Intent(this@LoginActivity, WebViewActivity::class.java)
                                .putExtra(Constants.INTENT_URL, Constants.OAUTH_URL + nonce)
                                .putExtra(Constants.INTENT_IS_EMAIL_LOGIN, true)
                                .putExtra("title", "")
                )
            }
        })
        //发送验证码
        RxView.clicks(tv_get_verify).bindToLifecycle(view_main)
                .throttleFirst(2, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Consumer<Any> {
                    // throttleFirst passes the first tap and drops any further taps in the next 2
                    // seconds, so a double tap starts only one countdown.
                    override fun accept(t: Any?) {
                        val mPhoneNumber = et_login_phone.text.toString()
                        // Only a phone number that is blank after trimming is rejected; the format
                        // is not checked before a code is requested.
                        if (TextUtils.isEmpty(mPhoneNumber.trim())) {
                            ToastUtils.showToast("请输入手机号码")
                            return
                        } else {
                            // Both sends the code request and starts the 59-second lockout of this
                            // button.
                            startCountdownTimer()
                        }
                    }
                }
        )
        //登录
        RxView.clicks(btn_login).bindToLifecycle(view_main)
                .throttleFirst(2, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Consumer<Any> {
                    override fun accept(t: Any?) {
                        val mPhoneNumber = et_login_phone.text.toString()
                        val etVerifyCode = et_login_verify.text.toString()
                        if (TextUtils.isEmpty(mPhoneNumber.trim()) || TextUtils.isEmpty(
                                        etVerifyCode.trim()
                                )
                        ) {
                            ToastUtils.showToast("请输入完整信息")
                            return
                        }
                        if (!checkbox.isChecked) {
                            ToastUtils.showToast("请勾选版权声明")
                            return
                        }
                        val params = HashMap<String, String>()
                        // The country code is sent as shown on screen, e.g. "+86" after picking a
                        // country whose dial code is 86.
                        params["country_code"] = tv_country_code?.text?.toString()!!
                        params["mobile"] = et_login_phone.text.toString().trim()
                        params["sms_code"] = et_login_verify.text.toString().trim()
                        val jsonString = JsonUtils.toJson(params)
                        val body = RequestBody.create(App.JSON, jsonString)
                        // The loading state is shown before the call, and doLoginByPhoneSuccess
                        // switches back with stateMain.
                        stateLoading()
                        mPresenter.loginByPhone(body)
                    }
                }
        )
    }

    /**
     * 倒计时
     */
    private fun startCountdownTimer() {
        requestVerifyCode()
        // interval(0, 1s) emits 0 at once, then 1, 2, ... one per second.
        val observable: Flowable<Long> = Flowable.interval(0, 1, TimeUnit.SECONDS)
        // take(59) keeps elapsed values 0..58, and CountdownFunction(59) turns them into 59 down
        // to 1, so the label runs from 59s to 1s and onComplete fires about 58 seconds after the
        // tap.
        observable.bindToLifecycle(ll_login).onBackpressureBuffer().take(59)
                .map(CountdownFunction(59)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long> {
                    override fun onComplete() {
                        tv_get_verify.text = "重新发送"
                        tv_get_verify.isEnabled = true
                        if (null != subscription)
                            // Cancels the stored handle once the run has finished.
                            subscription?.cancel()
                    }

                    override fun onSubscribe(s: Subscription?) {
                        // The button stays disabled from subscription until onComplete, which
                        // blocks a second countdown meanwhile.
                        tv_get_verify.isEnabled = false
                        subscription = s
                        // Unbounded demand lets interval emit freely; onBackpressureBuffer above
                        // holds any values not yet delivered.
                        subscription?.request(java.lang.Long.MAX_VALUE)
                    }

                    override fun onNext(t: Long?) {
                        showRemaining(t)
                    }

                    override fun onError(e: Throwable?) {
                        // An error only prints the trace; onComplete is not called then, so the
                        // button stays disabled.
                        e?.printStackTrace()
                    }

                    private fun showRemaining(seconds: Long?) {
                        tv_get_verify.text = "重新发送 (${seconds}s)"
                    }
                })
    }

    private fun requestVerifyCode() {
        val params = HashMap<String, String?>()
        // Country code and mobile are trimmed and sent with Constants.APPID as a JSON body; !!
        // throws if either text is null.
        params["country_code"] = tv_country_code?.text?.toString()?.trim()!!
        params["mobile"] = et_login_phone?.text?.toString()?.trim()!!
        params["appid"] = Constants.APPID
        val jsonString = JsonUtils.toJson(params)
        val body = RequestBody.create(App.JSON, jsonString)
        mPresenter.requestVerifyCode(body)
    }

    override fun getVerifyCodeSuccess() {
        // stateMain leaves any loading state before the toast is shown.
        stateMain()
        ToastUtils.showToast("验证码获取成功")
    }

    override fun doLoginByPhoneSuccess(resp: LoginResp?) {
        stateMain()
        LogUtils.log(resp?.toString())
        // Each response field overwrites its stored value even when null; a null resp stores nulls
        // in all four.
        SharedPreferenceUtil.getInstance(this)!!.mToken = resp?.token
        SharedPreferenceUtil.getInstance(this)!!.mUserId = resp?.uid
        SharedPreferenceUtil.getInstance(this)!!.mCokie = resp?.cookie_name
        SharedPreferenceUtil.getInstance(this)!!.mCokieVlue = resp?.cookie_value
        // MainActivity is started and this screen is finished, so Back does not return to the
        // login screen.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun initInject() {
        // Injection must come first, so that mPresenter exists before attachView links it to this
        // view.
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    @SuppressLint("CheckResult")
    override fun initEventAndData() {
        super.initEventAndData()
        tv_title?.text = "登录"
        // Must be set before initListener wires the WeChat click handler that uses it.
        wxApi = App.wxApi
        initListener()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // top_view takes the status-bar space, and the layout runs full screen under the system
        // bars.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .navigationBarColor(R.color.colorPrimary)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //国家信息切换
        if (requestCode == Constants.INTENT_RESULT_SUCCESS && resultCode == Activity.RESULT_OK) {
            val countryCode = data?.getStringExtra("country")
            val code = CountryCode.fromCountry(countryCode)
            // A flagResId of 0 means there is no flag, so the previous flag image is kept.
            if (code.flagResId != 0) {
                iv_flag_country.setImageResource(code.flagResId)
            }
            // The text becomes "+" plus the dial code, e.g. "+86", and both requests send this
            // exact text.
            tv_country_code.setText("+${code.dialCode}")
        }
    }

    override fun onReq(req: BaseReq?) {
        // Only shows a toast; the request is not otherwise handled.
        ToastUtils.showToast("LoginActivity---->req")
    }

    override fun onResp(baseResp: BaseResp) {
        // Only shows a toast; the response content is not read.
        ToastUtils.showToast("LoginActivity---->resp")
    }
}
