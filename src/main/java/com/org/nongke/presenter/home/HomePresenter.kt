/*
 * Fetches four home-screen lists through DataManager and passes each result to the attached
 * HomeContract.View. Every request method uses the same chain: the DataManager call goes through
 * ioToMain and unwrapResponse, is subscribed with an RxSubscriber built from the current view, and
 * the returned disposable is handed to addDisposable. A view must be attached when a request
 * starts, since view!! throws otherwise.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.HomeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.HomeDtBean
import com.org.nongke.model.bean.HomeQkBean
import com.org.nongke.model.bean.HomeReportBean
import com.org.nongke.model.bean.ToolBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import javax.inject.Inject

class HomePresenter @Inject constructor(val mDataManager: DataManager)
    : RxPresenter<HomeContract.View>(), HomeContract.Presenter {


    /**
     * The map is forwarded to DataManager untouched; each of the four request methods registers
     * its own disposable, so several can run at once.
     */
    override fun getHomeQkList(map: HashMap<String, Any>) {
        addDisposable(mDataManager.getHomeQkList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<HomeQkBean>>(view!!) {
                    // hideLoading runs before the data is delivered; the safe calls skip both if
                    // the view is gone when the result arrives.
                    override fun onSuccess(info: List<HomeQkBean>) {
                        view?.hideLoading()
                        view?.getHomeQkListSuccess(info)
                    }
                }))
    }

    override fun getHomeToolList(map: HashMap<String, Any>) {
        addDisposable(mDataManager.getHomeToolList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<ToolBean>>(view!!) {
                    override fun onSuccess(info: List<ToolBean>) {
                        view?.hideLoading()
                        view?.getHomeToolListSuccess(info)
                    }
                }))
    }

    /**
     * Calls DataManager.getHomeDtList and reports through getHomeDtListSuccess.
     */
    override fun getHomeDtListList(map: HashMap<String, Any>) {
        addDisposable(mDataManager.getHomeDtList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<HomeDtBean>>(view!!) {
                    override fun onSuccess(info: List<HomeDtBean>) {
                        view?.hideLoading()
                        view?.getHomeDtListSuccess(info)
                    }
                }))
    }

    /**
     * Calls DataManager.getHomeReportList and reports through getHomeReportListSuccess.
     */
    override fun getHomeReportlist(map: HashMap<String, Any>) {
        addDisposable(mDataManager.getHomeReportList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<HomeReportBean>>(view!!) {
                    override fun onSuccess(info: List<HomeReportBean>) {
                        view?.hideLoading()
                        view?.getHomeReportListSuccess(info)
                    }
                }))
    }
}
