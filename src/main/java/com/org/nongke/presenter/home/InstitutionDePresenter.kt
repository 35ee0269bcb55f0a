/*
 * Loads one institution's detail by id through DataManager and hands the single InstitutionContent
 * to InstitutionDeContract.View, using the same chain as the home lists.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.home.contract.InstitutionDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.InstitutionContent
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import javax.inject.Inject

class InstitutionDePresenter @Inject constructor(val mDataManager: DataManager)
    : RxPresenter<InstitutionDeContract.View>(), InstitutionDeContract.Presenter {

    /**
     * The id and map go straight to DataManager; view!! requires an attached view when called.
     */
    override fun getInstitutionDe(id: String, map: HashMap<String, Any>) {
        addDisposable(mDataManager.getInstitutionDe(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<InstitutionContent>(view!!) {
                    // Loading is hidden before the content is shown, and both calls are skipped if
                    // the view has gone.
                    override fun onSuccess(info: InstitutionContent) {
                        view?.hideLoading()
                        view?.getInstitutionDeSuccess(info)
                    }
                }))

    }

}
