/*
 * Loads the home science list. getScienceListList forwards the caller's query map to
 * DataManager.getHomeScienceList and passes the stream through ioToMain and unwrapResponse. It
 * then hides loading and hands the ScienceListBean to the view. view!! is read at call time, so a
 * detached view throws a NullPointerException.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.home.contract.ScienceContract
import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ScienceListBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import javax.inject.Inject

class SciencePresenter @Inject constructor(val mDataManager: DataManager) : RxPresenter<ScienceContract.View>(), ScienceContract.Presenter {


    override fun getScienceListList(map: HashMap<String, Any>) {

        addSubscribe(mDataManager.getHomeScienceList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<ScienceListBean>(view!!) {
            override fun onNext(bean: ScienceListBean) {
                view?.hideLoading()
                view?.getScienceListSuccess(bean)
            }
        }))

    }
}
