/*
 * Presenter that sends a nonce and code to DataManager.doLoginByEmail and hands the resulting
 * LoginResp to the view. The view must be attached when the call starts, because getView()!!
 * throws otherwise.
 */
package com.org.nongke.injection.profile

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.WebFragmentContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.LoginResp
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse

class WebFragmentPresenter(private val mDataManager: DataManager) : RxPresenter<WebFragmentContract.View>(),
    WebFragmentContract.Presenter {
    override fun doLoginByEmail(nonce: String, code: String) {
        addDisposable(mDataManager.doLoginByEmail(nonce, code).ioToMain().unwrapResponse()
            .subscribeWith(object : RxSubscriber<LoginResp>(getView()!!) {
                override fun onSuccess(t: LoginResp) {
                    view?.doLoginByEmailSuccess(t)
                }
            }))
    }
}
