/*
 * Drives ConferenceDeContract.View. Each Presenter method sends one DataManager request and
 * forwards the unwrapped result to the matching success callback. The requests cover detail info,
 * conference content, comments, votes and collection changes. Every method uses the same chain:
 * ioToMain, unwrapResponse, an RxSubscriber built with the current view, then addDisposable on the
 * result. A view must be attached before any method is called, since view!! throws
 * NullPointerException otherwise.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.ConferenceDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.ConferenceContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse

import javax.inject.Inject

import okhttp3.RequestBody

import org.json.JSONObject

class ConferenceDePresenter @Inject constructor(val mDataManager: DataManager) :
        RxPresenter<ConferenceDeContract.View>(), ConferenceDeContract.Presenter {
    /**
     * Cancels a collection by a full url, unlike getSaveCollection, which posts a RequestBody. The
     * view receives the raw JSONObject.
     */
    override fun getCancelCollection(url: String) {
        mDataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(t: JSONObject) {
                        view?.hideLoading()
                        view?.getCancelCollectionSuccess(t)
                    }

                })
                .addDisposable()
    }

    /**
     * Fetches a DetailsInfoBean by type and id only, with no extra parameter map.
     */
    override fun getDetailsInfo(type: String, id: String) {
        mDataManager.DetailsInfo(type, id)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DetailsInfoBean>(view!!) {

                    override fun onNext(bean: DetailsInfoBean) {
                        view?.hideLoading()
                        view?.getDetailsInfoSuccess(bean)
                    }

                })
                .addDisposable()
    }

    /**
     * The map goes unchanged to DataManager.getConferenceDe alongside the id.
     */
    override fun getConferenceDe(id: String, map: HashMap<String, Any>) {
        mDataManager.getConferenceDe(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<ConferenceContent>(view!!) {
                    // Each onNext in this class hides loading first, then calls the success
                    // method. The view?. safe call skips both if the view was detached before the
                    // result arrived.
                    override fun onNext(content: ConferenceContent) {
                        view?.hideLoading()
                        view?.getConferenceDetailSuccess(content)
                    }


                })
                .addDisposable()
    }
    /**
     * Only the caller-built map is sent, so any id the request needs must already be inside it.
     */
    override fun getCommentsList(map: HashMap<String, Any>) {
        mDataManager.getCommentsList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsBean>(view!!) {

                    override fun onNext(bean: CommentsBean) {
                        view?.hideLoading()
                        view?.getCommentsListSuccess(bean)
                    }

                })
                .addDisposable()
    }
    /**
     * Posts a prebuilt RequestBody and hands the unwrapped String to getVotersSuccess as it is.
     */
    override fun getVoters(arre: RequestBody) {
        mDataManager.Voters(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<String>(view!!) {

                    override fun onNext(s: String) {
                        view?.hideLoading()
                        view?.getVotersSuccess(s)
                    }

                })
                .addDisposable()
    }
    override fun getSaveCollection(arre: RequestBody) {
        mDataManager.getSaveCollection(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {

                    override fun onNext(t: JSONObject) {
                        view?.hideLoading()
                        view?.getSaveCollectionSuccess(t)
                    }
                })
                .addDisposable()
    }
    override fun getSaveComments(arre: RequestBody) {
        mDataManager.getSaveComment(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsContent>(view!!) {

                    // Yields a single CommentsContent, a different type from the CommentsBean that
                    // getCommentsList returns.
                    override fun onNext(bean: CommentsContent) {
                        view?.hideLoading()
                        view?.getSaveCommentsSuccess(bean)
                    }
                })
                .addDisposable()
    }


}
