/*
 * Backs the resource-library list by sending list, search-result, collect and thumbs-up requests
 * through DataManager and reporting each result to the attached view. Every method wraps its
 * request with ioToMain and unwrapResponse, subscribes with an RxSubscriber built from mView!!,
 * and hands that subscriber to addSubscribe. Every success handler here calls the view's success
 * callback first and hideLoading second. Unlike the detail presenter, the collect callbacks
 * receive no response object. No method here calls showLoading.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.MuseumCollectionContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.DataBaseResultBean
import com.org.nongke.model.bean.MuseumCollectionResponse
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import org.json.JSONObject
import javax.inject.Inject

/**
 * 资源库列表
 */
class MuseumCollectionPresenter @Inject constructor(private val mDataManager: DataManager) :
        RxPresenter<MuseumCollectionContract.View>(), MuseumCollectionContract.Presenter {
    /**
     * This is the only request that takes a prebuilt url string rather than a parameter map, and
     * the string is passed to getMuseumCollectList as is.
     */
    override fun getMuseumCollectionList(url: String) {
        unwrapResponse(
                mDataManager.getMuseumCollectList(url)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<MuseumCollectionResponse>(mView!!) {
                    // The list is delivered before loading is hidden, so a view that updates its
                    // list in this callback does so while still marked as loading.
                    override fun _onNext(t: MuseumCollectionResponse) {
                        mView?.getMuseumCollectionListSuccess(t)
                        mView?.hideLoading()
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }

    /**
     * Parameters go to getDataBaseResultList unchanged, and the result arrives as a
     * DataBaseResultBean rather than the list response type.
     */
    override fun getDataBaseResultList(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.getDataBaseResultList(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<DataBaseResultBean>(mView!!) {
                    override fun _onNext(t: DataBaseResultBean) {
                        mView?.getDataBaseResultListSuccess(t)
                        mView?.hideLoading()
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }

    /**
     * mView!! throws if the view is detached before this method runs, so callers must invoke it
     * only while the view is attached.
     */
    override fun saveCollect(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.saveCollect(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    // The JSONObject reply is ignored, and the view is told only that the save
                    // succeeded.
                    override fun _onNext(t: JSONObject) {
                        mView?.saveCollectSuccess()
                        mView?.hideLoading()
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }

    override fun cancelCollect(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.cancelCollect(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun _onNext(t: JSONObject) {
                        mView?.cancelCollectSuccess()
                        mView?.hideLoading()
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }

    /**
     * Mirrors saveThumbsUp below but uses the cancel endpoint, and both report success without
     * passing the reply on.
     */
    override fun cancelThumbsUp(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.cancelThumbsUp(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun _onNext(t: JSONObject) {
                        mView?.cancelThumbsUpSuccess()
                        mView?.hideLoading()
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }

    override fun saveThumbsUp(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.saveThumbsUp(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun _onNext(t: JSONObject) {
                        mView?.saveThumbsUpSuccess()
                        mView?.hideLoading()
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }
}
