/*
 * Requests projects for an id via getKycgProjectList with the given RequestBody, runs the reply
 * through ioToMain and unwrapResponse, and hands the ProjectBean to the attached view.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.ScientificContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ProjectBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import okhttp3.RequestBody

/**
 * 科研活动: loads a page of the projects of a scholar or institution.
 */
class ScientificPresenter(val mDataManager: DataManager) : RxPresenter<ScientificContract.View>(), ScientificContract.Presenter {

    override fun getKycgProjectList(id: String, arre: RequestBody) {
        addSubscription(mDataManager.getKycgProjectList(id, arre).ioToMain().unwrapResponse()
                .subscribeWith(object : RxSubscriber<ProjectBean>(view!!) {
                    override fun onNext(t: ProjectBean) {
                        view?.hideLoading()
                        view?.getKycgProjectListSuccess(t)
                    }
                }))
    }
}
