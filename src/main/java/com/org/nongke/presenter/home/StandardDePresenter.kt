/*
 * Drives a detail screen's network requests: each presenter method calls one DataManager method,
 * passes the result through ioToMain and unwrapResponse, and hands the unwrapped value to a
 * matching show method on the view. Every subscription is registered through addDisposable from
 * the RxPresenter base. A view must be attached when a method is called, because view!! is
 * evaluated while the subscriber is built. When a result arrives, the view is reached through safe
 * calls, so if the view is null by then, the result is dropped.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.StandardDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.StandardContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

/**
 * mDataManager is injected and used by every request; the presenter keeps no fields of its own
 * beyond what RxPresenter provides.
 */
class StandardDePresenter @Inject constructor(val mDataManager: DataManager) : RxPresenter<StandardDeContract.View>(), StandardDeContract.Presenter {

    override fun getStandardDe(id: String, map: HashMap<String, Any>) {
        // subscribeWith returns the same subscriber it was given, and that object is what
        // addDisposable receives.
        addDisposable(mDataManager.getStandardDe(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<StandardContent>(view!!) {
                    override fun onNext(content: StandardContent) {
                        // Loading is hidden before the content is shown. Only onNext is
                        // overridden, so errors and completion are left to RxSubscriber's own
                        // handling.
                        view?.hideLoading()
                        view?.showStandardDe(content)
                    }
                }))
    }

    override fun getCommentsList(map: HashMap<String, Any>) {
        addDisposable(mDataManager.getCommentsList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsBean>(view!!) {
                    override fun onNext(bean: CommentsBean) {
                        view?.hideLoading()
                        view?.showCommentsList(bean)
                    }
                }))
    }

    /**
     * The request body is forwarded as given; nothing here builds or checks it.
     */
    override fun getSaveComments(arre: RequestBody) {
        addDisposable(mDataManager.getSaveComment(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsContent>(view!!) {
                    override fun onNext(content: CommentsContent) {
                        view?.hideLoading()
                        view?.showSaveComments(content)
                    }
                }))
    }

    /**
     * The unwrapped String is passed to showVoters unchanged.
     */
    override fun getVoters(arre: RequestBody) {
        addDisposable(mDataManager.Voters(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<String>(view!!) {
                    override fun onNext(s: String) {
                        view?.hideLoading()
                        view?.showVoters(s)
                    }
                }))

    }

    /**
     * type, id and map are all forwarded together; the result arrives as one list.
     */
    override fun getXgNewList(type: String, id: String, map: HashMap<String, Any>) {
        addDisposable(mDataManager.XgNewsList(type, id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<XgNewsBean>>(view!!) {
                    override fun onNext(list: List<XgNewsBean>) {
                        view?.hideLoading()
                        view?.showXgNewsList(list)
                    }
                }))
    }

    override fun getDetailsInfo(type: String, id: String) {
        addDisposable(mDataManager.DetailsInfo(type, id)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DetailsInfoBean>(view!!) {
                    override fun onNext(bean: DetailsInfoBean) {
                        view?.hideLoading()
                        view?.showDetailsInfo(bean)
                    }
                }))
    }

    /**
     * Saving a collection sends a RequestBody, while cancelling below sends only a url. Both
     * deliver a JSONObject to the view.
     */
    override fun getSaveCollection(arre: RequestBody) {
        addDisposable(mDataManager.getSaveCollection(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(result: JSONObject) {
                        view?.hideLoading()
                        view?.showSaveCollection(result)
                    }
                }))
    }

    override fun getCancelCollection(url: String) {
        addDisposable(mDataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(result: JSONObject) {
                        view?.hideLoading()
                        view?.showCancelCollection(result)
                    }
                }))
    }
}
