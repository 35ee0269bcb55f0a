/*
 * Sends a request body through DataManager.doLoginByWechat, ioToMain and unwrapResponse, and
 * passes the resulting LoginResp to the attached main view.
 */
package com.org.nongke.injection.settings

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.main.MainContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.LoginResp
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody

class WechatLoginPresenter(private val mDataManager: DataManager) : RxPresenter<MainContract.View>(), MainContract.Presenter {


    override fun doLoginByWechat(arre: RequestBody) {
        // addDisposable lets detachView cancel a sign-in still in flight. view!! requires a view
        // to be attached when this is called.
        addDisposable(mDataManager.doLoginByWechat(arre).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<LoginResp>(view!!) {
            override fun onNext(t: LoginResp) {
                view?.doLoginByWechatSuccess(t)
            }

        }))
    }
}
