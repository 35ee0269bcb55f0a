/*
 * Turns each detail-screen request into one DataManager call and passes the unwrapped payload to
 * the matching view callback. Every method follows the same path: build the Flowable, switch
 * threads, unwrap the MarketResponse, subscribe an RxSubscriber bound to the view, and register it
 * through addSubscription. The methods share no state beyond mDataManager and the inherited view,
 * so they can be called in any order and each result arrives on its own.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.MonographDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.MonographContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.rx.handleResult
import com.org.nongke.rx.rxSchedulerChange
import com.org.nongke.subscriber.RxSubscriber
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

/**
 * Each request applies rxSchedulerChange before handleResult, so unwrapping and onNext both run on
 * the main thread.
 */
class MonographDePresenter @Inject constructor(val mDataManager: DataManager)
    : RxPresenter<MonographDeContract.View>(), MonographDeContract.Presenter {


    override fun getCancelCollection(url: String) {
        // Precondition: the view must be attached when this is called, because view!! throws
        // NullPointerException otherwise; the same holds for every request method here.
        addSubscription(mDataManager.getCancelCollectiontwo(url).rxSchedulerChange().handleResult().
                subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    // view?. is used here because the view may have detached while the request was
                    // in flight, in which case both calls are skipped; loading is hidden before
                    // the result is shown.
                    override fun onNext(t: JSONObject?) {
                        view?.hideLoading()
                        view?.showCancelCollection(t)
                    }
                }))
    }

    /**
     * type and id go unchanged to DataManager.DetailsInfo to choose which item's details load.
     */
    override fun getDetailsInfo(type: String, id: String) {
        addSubscription(mDataManager.DetailsInfo(type, id).rxSchedulerChange().handleResult()
                .subscribeWith(object : RxSubscriber<DetailsInfoBean>(view!!) {
                    override fun onNext(t: DetailsInfoBean?) {
                        view?.hideLoading()
                        view?.showDetailsInfo(t)
                    }

                }))
    }

    /**
     * map carries extra request parameters passed alongside type and id; a null list is forwarded
     * to the view as is.
     */
    override fun getXgNewList(type: String, id: String, map: HashMap<String, Any>) {
        addSubscription(mDataManager.XgNewsList(type, id, map).rxSchedulerChange().handleResult()
                .subscribeWith(object : RxSubscriber<List<XgNewsBean>>(view!!) {
                    override fun onNext(t: List<XgNewsBean>?) {
                        view?.hideLoading()
                        view?.showXgNewsList(t)
                    }


                }))
    }

    override fun getMonographDe(id: String, map: HashMap<String, Any>) {
        addSubscription(mDataManager.getMonographDe(id, map).rxSchedulerChange().handleResult()
                .subscribeWith(object : RxSubscriber<MonographContent>(view!!) {
                    override fun onNext(t: MonographContent?) {
                        view?.hideLoading()
                        view?.showMonographDe(t)
                    }


                }))
    }

    /**
     * Comments are selected only by the entries in map, with no separate id argument.
     */
    override fun getCommentsList(map: HashMap<String, Any>) {
        addSubscription(mDataManager.getCommentsList(map).rxSchedulerChange().handleResult()
                .subscribeWith(object : RxSubscriber<CommentsBean>(view!!) {
                    override fun onNext(t: CommentsBean?) {
                        view?.hideLoading()
                        view?.showCommentsList(t)
                    }
                }))
    }

    /**
     * arre is a prebuilt body sent straight to DataManager.Voters, and the String reply reaches
     * showVoters unparsed.
     */
    override fun getVoters(arre: RequestBody) {

        addSubscription(mDataManager.Voters(arre).rxSchedulerChange().handleResult()
                .subscribeWith(object : RxSubscriber<String>(view!!) {
                    override fun onNext(t: String?) {
                        view?.hideLoading()
                        view?.showVoters(t)
                    }
                }))
    }

    override fun getSaveComments(arre: RequestBody) {
        addSubscription(mDataManager.getSaveComment(arre).rxSchedulerChange().handleResult()
                .subscribeWith(object : RxSubscriber<CommentsContent>(view!!) {
                    override fun onNext(t: CommentsContent?) {
                        view?.hideLoading()
                        view?.showSaveComments(t)
                    }
                }))
    }


    /**
     * Saving and cancelling a collection both hand a raw JSONObject to the view, which interprets
     * the reply.
     */
    override fun getSaveCollection(arre: RequestBody) {

        addSubscription(mDataManager.getSaveCollection(arre).rxSchedulerChange().handleResult()
                .subscribeWith(object :RxSubscriber<JSONObject>(view!!){
                    override fun onNext(t: JSONObject?) {
                        view?.hideLoading()
                        view?.showSaveCollection(t)
                    }

                }))
    }
}
