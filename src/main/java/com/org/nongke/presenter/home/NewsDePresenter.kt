/*
 * Drives a news detail view. It loads an article, related news and comments, and posts comments,
 * votes and collection saves or cancellations through DataManager. Every method uses the same
 * chain: get the DataManager stream, apply ioToMain and unwrapResponse, subscribe an RxSubscriber
 * bound to the current view, and register the subscription with addDisposable from RxPresenter. In
 * onNext, the loading indicator is hidden before the payload is handed to the matching show
 * method. A view must be attached before any request method is called.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.NewsDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.NewsContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import javax.inject.Inject
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * DataManager is injected through the constructor, and the view comes from RxPresenter.
 */
class NewsDePresenter @Inject constructor(val mDataManager: DataManager) : RxPresenter<NewsDeContract.View>(),
        NewsDeContract.Presenter {
    /**
     * Cancelling a collection needs only a url string, while saving one sends a RequestBody. Both
     * hand a JSONObject to the view.
     */
    override fun getCancelCollection(url: String) {
        addDisposable(mDataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(result: JSONObject) {
                        // The safe calls skip quietly if the view was dropped before the result
                        // arrived. Errors are left to RxSubscriber, since onError is not
                        // overridden.
                        view?.hideLoading()
                        view?.showCancelCollection(result)
                    }
                }))
    }

    /**
     * type, id and map are passed to XgNewsList unchanged.
     */
    override fun getXgNewList(type: String, id: String, map: HashMap<String, Any>) {
        addDisposable(mDataManager.XgNewsList(type, id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<XgNewsBean>>(view!!) {
                    override fun onNext(result: List<XgNewsBean>) {
                        view?.hideLoading()
                        view?.showXgNews(result)
                    }
                }))
    }

    override fun getNewsDe(id: String, map: HashMap<String, Any>) {
        addDisposable(mDataManager.getNewsDe(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<NewsContent>(view!!) {
                    override fun onNext(content: NewsContent) {
                        view?.hideLoading()
                        view?.showNewsDetail(content)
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
                        view?.showComments(bean)
                    }
                }))
    }

    override fun getSaveComments(arre: RequestBody) {
        addDisposable(mDataManager.getSaveComment(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsContent>(view!!) {
                    override fun onNext(content: CommentsContent) {
                        view?.hideLoading()
                        view?.showSaveComment(content)
                    }
                }))
    }

    /**
     * The vote result is a plain String and reaches showVoters without parsing.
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

}
