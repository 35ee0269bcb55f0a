/*
 * Loads research reports for the list screen. The query map goes to getResearchReportList, the
 * result passes through ioToMain and unwrapResponse, and onNext hides loading and hands the
 * ResearchReportBean to the view.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.home.contract.ResearchReportContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ResearchReportBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse

/**
 * 调研列表
 */
class ResearchReportPresenter(private val mDataManager: DataManager)
    : RxPresenter<ResearchReportContract.View>(), ResearchReportContract.Presenter {
    /**
     * Building the subscriber with mView!! throws if no view is attached, and this method never
     * calls showLoading itself.
     */
    override fun getResearchReportListList(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getResearchReportList(map).ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<ResearchReportBean>(mView!!) {
                    override fun onNext(t: ResearchReportBean?) {
                        mView?.hideLoading()
                        mView?.getResearchReportListSuccess(t)
                    }
                }))
    }
}
