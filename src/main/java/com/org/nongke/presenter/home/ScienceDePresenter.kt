/*
 * Loads one item by id and uid through getScienceDe, runs the Flowable through ioToMain and
 * unwrapResponse, and reports the resulting bean to the attached view.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.ScienceDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ScrenceDeBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import javax.inject.Inject

/**
 * 农业资讯详情: one request, the item by id for the signed-in user.
 */
class ScienceDePresenter @Inject constructor(val mDataManager: DataManager) :
        RxPresenter<ScienceDeContract.View>(), ScienceDeContract.Presenter {

    override fun getScienceDe(id: String, uid: String) {
        // view!! is evaluated while the subscriber is built, so with no view attached this throws
        // before subscribeWith runs and nothing reaches addDisposable.
        addDisposable(mDataManager.getScienceDe(id, uid)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<ScrenceDeBean>(view!!) {
                    override fun onNext(t: ScrenceDeBean) {
                        // Null-safe, so a view that is gone before the reply arrives gets neither
                        // call.
                        view?.hideLoading()
                        view?.getScienceDeSuccess(t)
                    }
                }))
    }
}
