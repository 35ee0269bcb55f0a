/*
 * Backs the exhibition-detail screen: each method passes the caller's map to one DataManager
 * request, wraps it with ioToMain and unwrapResponse, subscribes with an RxSubscriber built from
 * the current view, and hands that subscriber to addSubscribe. On each value the handler calls the
 * matching success callback on mView. The view must be attached when a method is called, because
 * the subscriber is built with mView!!, which throws on null. The callbacks use mView?. instead,
 * so a view detached before the reply arrives is skipped. Only saveCollect shows the loading state
 * here, and the thumbs-up methods neither show nor hide it.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.MuseumCollectionDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.DocumentLinkBean
import com.org.nongke.model.bean.MuseumCollectionBean
import com.org.nongke.model.bean.MuseumZyBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import org.json.JSONObject
import javax.inject.Inject

/**
 * 馆藏展览详情
 */
class MuseumCollectionDePresenter @Inject constructor(private val mDataManager: DataManager) :
        RxPresenter<MuseumCollectionDeContract.View>(), MuseumCollectionDeContract.Presenter {
    /**
     * The map is passed unchanged to getDocumentLink, so its keys are whatever that request
     * expects.
     */
    override fun getDocumCollectionLink(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.getDocumentLink(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<DocumentLinkBean>(mView!!) {
                    // Loading is hidden before the link is delivered, so the view has already left
                    // the loading state when it reacts to the result.
                    override fun _onNext(t: DocumentLinkBean) {
                        mView?.hideLoading()
                        mView?.getDocumCollectionLink(t)
                    }

                })
                .apply {
                    // subscribeWith returns the subscriber itself, which is handed to addSubscribe
                    // so the presenter keeps it alongside the others.
                    addSubscribe(this)
                }
    }

    override fun getMuseumZy(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.getMuseumZyList(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<MuseumZyBean>(mView!!) {
                    // Same order as the other detail requests: loading is hidden first, then the
                    // resource data is delivered.
                    override fun _onNext(t: MuseumZyBean) {
                        mView?.hideLoading()
                        mView?.getMuseumZySuccess(t)
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }

    override fun getMuseumCollectionDe(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.getMuseumCollectDeList(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<MuseumCollectionBean>(mView!!) {
                    override fun _onNext(t: MuseumCollectionBean) {
                        mView?.hideLoading()
                        mView?.getMuseumCollectionDeSuccess(t)
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }

    /**
     * Unlike the collect calls, the thumbs-up success callbacks receive no response data and do
     * not touch the loading state.
     */
    override fun cancelThumbsUp(map: HashMap<String, Any>) {
        unwrapResponse(
                mDataManager.cancelThumbsUp(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun _onNext(t: JSONObject) {
                        mView?.cancelThumbsUpSuccess()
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
                    // The raw JSONObject reply is forwarded, so the view can read whatever the
                    // cancel response contains.
                    override fun _onNext(t: JSONObject) {
                        mView?.hideLoading()
                        mView?.cancelCollectSuccess(t)
                    }

                })
                .apply {
                    addSubscribe(this)
                }
    }

    override fun saveCollect(map: HashMap<String, Any>) {
        // show the loading state before the save request starts
        mView?.showLoading()
        unwrapResponse(
                mDataManager.saveCollect(map)
                        .ioToMain()
        )
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun _onNext(t: JSONObject) {
                        mView?.hideLoading()
                        mView?.saveCollectSuccess(t)
                    }

                })
                .apply {
                    addSubscribe(this)
                }

    }
}
