/*
 * Sends each request of the patent detail screen to DataManager and passes the result to the
 * attached view. Every method builds the same chain: a DataManager call, then ioToMain, then
 * unwrapResponse, then an RxSubscriber whose onNext hides the loading indicator and hands the
 * unwrapped value to one matching show method. Each subscription is handed to addDisposable from
 * RxPresenter. The presenter holds no state of its own beyond the injected DataManager and the
 * view held by RxPresenter, so a view must be attached before any method is called.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.PatentDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ArticleDeRelationBean
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.PatentContent
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import javax.inject.Inject
import okhttp3.RequestBody
import org.json.JSONObject

class PatentDePresenter @Inject constructor(private val dataManager: DataManager):RxPresenter<PatentDeContract.View>(),PatentDeContract.Presenter {
    override fun getPatentDe(id:String,map: HashMap<String, Any>) {
        // mView!! is read when the subscriber is built, so calling this with no view attached
        // throws NullPointerException before the chain is subscribed.
        addDisposable(dataManager.getPatentDe(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<PatentContent>(mView!!) {
                    override fun onNext(t: PatentContent) {
                        // The view is read again with ?. because it may have been detached while
                        // the request ran; in that case both calls are skipped and the result is
                        // dropped.
                        mView?.hideLoading()
                        mView?.showPatentDetail(t)
                    }

                }))
    }

    override fun getCommentsList(map: HashMap<String, Any>) {

        addDisposable(dataManager.getCommentsList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsBean>(mView!!) {
                    override fun onNext(t: CommentsBean) {
                        mView?.hideLoading()
                        mView?.showComments(t)
                    }

                }))
    }

    /**
     * The RequestBody is passed through unchanged, so the caller builds its whole content.
     */
    override fun getSaveComments(arre: RequestBody) {

        addDisposable(dataManager.getSaveComment(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsContent>(mView!!) {

                    override fun onNext(t: CommentsContent) {
                        mView?.hideLoading()
                        mView?.showSaveComment(t)
                    }
                }))

    }

    override fun getSaveCollection(arre: RequestBody) {

        addDisposable(dataManager.getSaveCollection(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {

                    override fun onNext(t: JSONObject) {
                        mView?.hideLoading()
                        mView?.showSaveCollection(t)
                    }
                }))

    }

    /**
     * Unlike saving, cancelling takes a url string instead of a body and goes through
     * getCancelCollectiontwo; the response reaches the view as a JSONObject.
     */
    override fun getCancelCollection(url: String) {

        addDisposable(dataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {

                    override fun onNext(t: JSONObject) {
                        mView?.hideLoading()
                        mView?.showCancelCollection(t)
                    }
                }))

    }

    /**
     * type, id and map are passed in that order to RelationsList; the list is delivered as one
     * value, so an empty list still reaches showRelationsList.
     */
    override fun getRelationsList(type: String, id: String, map: HashMap<String, Any>) {
        addDisposable(dataManager.RelationsList(type, id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<ArticleDeRelationBean>>(mView!!) {

                    override fun onNext(t: List<ArticleDeRelationBean>) {
                        mView?.hideLoading()
                        mView?.showRelationsList(t)
                    }
                }))
    }

    override fun getDetailsInfo(type: String, id: String) {
        addDisposable(dataManager.DetailsInfo(type, id)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DetailsInfoBean>(mView!!) {

                    override fun onNext(t: DetailsInfoBean) {
                        mView?.hideLoading()
                        mView?.showDetailsInfo(t)
                    }
                }))
    }

    /**
     * The vote result is delivered to the view as a plain String.
     */
    override fun getVoters(arre: RequestBody) {
        addDisposable(dataManager.Voters(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<String>(mView!!) {

                    override fun onNext(t: String) {
                        mView?.hideLoading()
                        mView?.showVoters(t)
                    }
                }))
    }
}
