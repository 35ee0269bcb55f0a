/*
 * Loads journal information by sending the query map to DataManager.getJournalInfor. It passes the
 * unwrapped JournalInfoBean to the view after hiding the view's loading indicator, and hands the
 * subscription to addDisposable. A view must be attached when getJournalInfo is called, because
 * view!! is read at that point.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.home.contract.JournalInfoContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.JournalInfoBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import javax.inject.Inject

class JournalInfoPresenter @Inject constructor(val mDataManager: DataManager) :
        RxPresenter<JournalInfoContract.View>(), JournalInfoContract.Presenter {

    override fun getJournalInfo(map: HashMap<String, Any>) {
        val c = mDataManager.getJournalInfor(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JournalInfoBean>(view!!) {
                    override fun onNext(t: JournalInfoBean) {
                        view?.hideLoading()
                        view?.getJournalInfoSuccess(t)
                    }
                })
        addDisposable(c)
    }

}
