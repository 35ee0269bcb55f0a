/*
 * Fetches a monograph list for an id and request body from DataManager and gives the MonographBean
 * to the view after hiding its loading state.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.MonographSearchContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.MonographBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import javax.inject.Inject

class MonographSearchPresenter @Inject constructor(val mDataManager: DataManager): RxPresenter<MonographSearchContract.View>(), MonographSearchContract.Presenter {
    override fun getKycgMonographsList(id: String, arre: RequestBody) {
       addSubscription(
           mDataManager.getKycgMonographsList(id,arre).ioToMain()
               .unwrapResponse()
               .subscribeWith(object : RxSubscriber<MonographBean>(view!!) {
                   override fun onNext(t: MonographBean) {
                       // Both view calls are skipped by ?. if the view detached before the result.
                       view?.hideLoading()
                       view?.getKycgMonographsListSuccess(t)
                   }
               })
       )
    }

}
