/*
 * Loads a result detail and sends thumbs-up and collect toggles through DataManager, reporting
 * each outcome to DataBaseResultDetailContract.View. Each of the five methods takes a HashMap of
 * request parameters. They all share one chain: ioToMain, unwrapResponse, an RxSubscriber built
 * with view!!, then addDisposable. Calling any of them with no view attached throws
 * NullPointerException.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.DataBaseResultDetailContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.DataBaseDetailBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse

import javax.inject.Inject

class DataBaseResultDetailPresenter @Inject constructor(val mDataManager: DataManager) :
        RxPresenter<DataBaseResultDetailContract.View>(), DataBaseResultDetailContract.Presenter {
    override fun getDataBaseResultDetailList(map: HashMap<String, Any>) {
        mDataManager.getDataBaseResultDetailList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DataBaseDetailBean>(view!!) {

                    // Only the success callback runs here; no handler in this class calls
                    // hideLoading.
                    override fun onNext(bean: DataBaseDetailBean) {
                        view?.getDataBaseResultDetailListSuccess(bean)
                    }
                }).addDisposable()
    }

    override fun cancelThumbsUp(map: HashMap<String, Any>) {
        mDataManager.cancelThumbsUp(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object:RxSubscriber<org.json.JSONObject>(view!!){

                    // The JSONObject payload is dropped; the view learns only that the cancel went
                    // through.
                    override fun onNext(t: org.json.JSONObject) {

                        view?.cancelThumbsUpSuccess()
                    }
                }).addDisposable()
    }

    override fun saveThumbsUp(map: HashMap<String, Any>) {
        mDataManager.saveThumbsUp(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object:RxSubscriber<org.json.JSONObject>(view!!){

                    // As in cancelThumbsUp, success is signalled without passing on the response.
                    override fun onNext(t: org.json.JSONObject) {

                        view?.saveThumbsUpSuccess()
                    }
                }).addDisposable()
    }

    override fun saveCollect(map: HashMap<String, Any>) {
        mDataManager.saveCollect(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object:RxSubscriber<org.json.JSONObject>(view!!){

                    override fun onNext(t: org.json.JSONObject) {
                        view?.saveCollectSuccess()
                    }
                }).addDisposable()
    }

    override fun cancelCollect(map: HashMap<String, Any>) {
        mDataManager.cancelCollect(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object:RxSubscriber<org.json.JSONObject>(view!!){

                    // Like the other toggles, only a parameterless success callback reaches the
                    // view.
                    override fun onNext(t: org.json.JSONObject) {
                        view?.cancelCollectSuccess()
                    }
                }).addDisposable()
    }


}
