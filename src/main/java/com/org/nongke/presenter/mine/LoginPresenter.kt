/*
 * Handles phone login requests: requestVerifyCode asks DataManager for a verification code and
 * loginByPhone submits a login, each reporting success to the attached view, which must be present
 * when either is called.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.LoginContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.LoginResp
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

/**
 * 登录Presenter
 */
class LoginPresenter @Inject constructor(val mDataManager: DataManager):
        RxPresenter<LoginContract.View>(),
        LoginContract.Presenter{

    override fun requestVerifyCode(arre: RequestBody) {
        addSubscription(
                mDataManager.getVerifyCode(arre).ioToMain()
                        .unwrapResponse()
                        .subscribeWith(object : RxSubscriber<JSONObject>(view!!){
                            override fun onNext(t: JSONObject) {
                                // The JSONObject body is dropped; the view learns only that the
                                // request succeeded.
                                view?.getVerifyCodeSuccess()
                            }
                        })
        )
    }

    /**
     * Takes the same kind of body as requestVerifyCode; the LoginResp goes to the view as is.
     */
    override fun loginByPhone(arre: RequestBody) {
        addSubscription(
                mDataManager.doLoginByPhone(arre).ioToMain()
                        .unwrapResponse()
                        .subscribeWith(object : RxSubscriber<LoginResp>(view!!){
                            override fun onNext(t: LoginResp) {
                                // If the view has detached by now, ?. skips delivery and the
                                // LoginResp is discarded.
                                view?.doLoginByPhoneSuccess(t)
                            }
                        })
        )
    }

}
