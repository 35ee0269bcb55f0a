/*
 * Requests a software list from DataManager for an id and a request body, and hands the decoded
 * SoftwareBean to the SoftwareSearchContract view. As in the other presenters, mView!! requires an
 * attached view when the call is made.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.SoftwareSearchContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.SoftwareBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import okhttp3.RequestBody

class SoftwareSearchPresenter (val mDataManager: DataManager) : RxPresenter<SoftwareSearchContract.View>(),SoftwareSearchContract.Presenter{

    override fun getKycgSoftwareList(id:String,arre: RequestBody) {
        // Both id and body are passed through unchanged, and nothing here shows a loading
        // indicator before the request.
        addSubscription(mDataManager.getKycgSoftwaresList(id,arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<SoftwareBean>(mView!!){
                    override fun onNext(bean: SoftwareBean) {
                        mView?.hideLoading()
                        mView?.apply {
                            getKycgSoftwareListSuccess(bean)
                        }

                    }
                })
        )
    }


}
