/*
 * Fetches an award list for an id and request body from DataManager and hands the AwardsBean to
 * the view, hiding its loading state first; call getKycgAwardsList only while a view is attached.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.AwardSearchContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.AwardsBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 获奖搜索
 */
class AwardSearchPresenter @Inject constructor(val mDataManager: DataManager): RxPresenter<AwardSearchContract.View>(), AwardSearchContract.Presenter {

    override fun getKycgAwardsList(id: String, arre: RequestBody) {
        addSubscription(
                mDataManager.getKycgAwardsList(id,arre).ioToMain()
                        .unwrapResponse()
                        .subscribeWith(object : RxSubscriber<AwardsBean>(view!!) {
                            override fun onNext(t: AwardsBean) {
                                // The ?. calls skip both updates if the view is gone when the
                                // result arrives.
                                view?.hideLoading()
                                view?.getKycgAwardsListSuccess(t)
                            }
                        })
        )
    }
}
