/*
 * Base presenter for the search tabs: a subclass defines only list(), while getList, saveThumbsUp,
 * saveCollect and cancelCollect are shared. Each method builds a Flowable from DataManager and
 * passes it through ioToMain and unwrapResponse. It then subscribes an RxSubscriber bound to the
 * current view and registers it with addSubscription; replies come back through
 * SearchContract.View callbacks.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.SearchContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.http.response.MarketResponse
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import io.reactivex.Flowable
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 学术搜索 tabs: the list request is the tab's own, like and collect are shared by all ten.
 */
abstract class SearchPresenter<B>(val mDataManager: DataManager) : RxPresenter<SearchContract.View<B>>(), SearchContract.Presenter<B> {

    /** The tab's list request; id is the owner's id in 科研成果 mode, empty otherwise. */
    protected abstract fun list(id: String, body: RequestBody): Flowable<MarketResponse<B>>

    override fun getList(id: String, body: RequestBody) {
        // id and body go unchanged to the subclass's list; view!! is read when the subscriber is
        // created, so a call with no view attached throws and subscribes nothing.
        addSubscription(list(id, body).ioToMain().unwrapResponse()
                .subscribeWith(object : RxSubscriber<B>(view!!) {
                    override fun onNext(t: B) {
                        view?.hideLoading()
                        view?.getListSuccess(t)
                    }
                }))
    }

    override fun saveThumbsUp(body: RequestBody) {
        // The thumbs-up reply is typed as a String and handed to the view after hideLoading.
        addSubscription(mDataManager.Voters(body).ioToMain().unwrapResponse()
                .subscribeWith(object : RxSubscriber<String>(view!!) {
                    override fun onNext(t: String) {
                        view?.hideLoading()
                        view?.saveThumbsUpSuccess(t)
                    }
                }))
    }

    /**
     * Unlike getList and saveThumbsUp, both collect handlers skip hideLoading and only pass the
     * JSONObject on.
     */
    override fun saveCollect(body: RequestBody) {
        addSubscription(mDataManager.getSaveCollection(body).ioToMain().unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(t: JSONObject) {
                        view?.saveCollectSuccess(t)
                    }
                }))
    }

    override fun cancelCollect(url: String) {
        addSubscription(mDataManager.getCancelCollectiontwo(url).ioToMain().unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(t: JSONObject) {
                        view?.cancelCollectSuccess(t)
                    }
                }))
    }
}
