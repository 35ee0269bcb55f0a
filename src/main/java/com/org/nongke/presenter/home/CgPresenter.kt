/*
 * Loads a CgBean from DataManager.getHyandXmList using a type, an id and a parameter map, and
 * passes it to CgContract.View. A view must be attached before getCgList runs, because view!!
 * throws NullPointerException if none is attached.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.home.contract.CgContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CgBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse

import javax.inject.Inject

class CgPresenter @Inject constructor(val mDataManager: DataManager) :
        RxPresenter<CgContract.View>(), CgContract.Presenter {
    override fun getCgList(type: String, id: String, map: HashMap<String, Any>) {
        mDataManager.getHyandXmList(type, id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object:RxSubscriber<CgBean>(view!!) {

                    // Hides loading, then delivers the bean; view?. skips both calls if the view
                    // has been detached by then.
                    override fun onNext(bean: CgBean) {
                        view?.hideLoading()
                        view?.getCgListSuccess(bean)
                    }

                })
                .addDisposable()
    }
}
