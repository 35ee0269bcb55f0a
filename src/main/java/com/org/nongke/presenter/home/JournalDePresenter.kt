/*
 * Forwards the journal-detail screen's requests to DataManager and passes each unwrapped result
 * back to the view. These requests cover saving and cancelling a collection, loading the paper
 * list, subscribing and unsubscribing, voting and saving comments. Every method follows the same
 * chain: the DataManager call, then ioToMain, then unwrapResponse, then an RxSubscriber built from
 * the current view, and the resulting disposable goes to addDisposable. The view is read with
 * view!! when the subscriber is built, so a view must be attached before any method is called, or
 * a NullPointerException is thrown before subscribeWith runs. Inside onNext the view is read with
 * safe calls, so a view that is gone by then is skipped.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.JournalDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.JournalBean
import com.org.nongke.model.bean.JournalContent
import com.org.nongke.model.bean.JournalLwBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

class JournalDePresenter @Inject constructor(val mDataManager: DataManager) :
        RxPresenter<JournalDeContract.View>(), JournalDeContract.Presenter {
    /**
     * Sends the url to getCancelCollectiontwo and passes the unwrapped JSONObject to
     * cancelCollectionSuccess. This method and getSaveCollection are the two whose results arrive
     * as a raw JSONObject rather than a bean class.
     */
    override fun getCancelCollection(url: String) {
        val c = mDataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(
                        object : RxSubscriber<JSONObject>(view!!) {
                            override fun onNext(t: JSONObject) {
                                // In every handler here, hideLoading comes before the success
                                // callback, so the view's success code runs with the indicator
                                // already hidden.
                                view?.hideLoading()
                                view?.cancelCollectionSuccess(t)
                            }
                        }
                )
        // Registering c with the base presenter is the only place the subscription handle is kept;
        // the local c is dropped when the method returns.
        addDisposable(c)
    }

    /**
     * The id and the query map are passed to DataManager as given and are not read here.
     */
    override fun getJournalLw(id: String, map: HashMap<String, Any>) {
        val c = mDataManager.getJournalLw(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JournalLwBean>(view!!) {
                    override fun onNext(t: JournalLwBean) {
                        view?.hideLoading()
                        view?.getJournalLwSuccess(t)
                    }
                })
        addDisposable(c)
    }

    override fun getKnowledgeCancelSubscribeJournalList(map: HashMap<String, Any>) {
        val c = mDataManager.getKnowledgeCancelSubscribeJournalList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JournalBean>(view!!) {
                    override fun onNext(t: JournalBean) {
                        view?.hideLoading()
                        view?.getKnowledgeCancelSubscribeJournalListSuccess(t)
                    }
                })
        addDisposable(c)
    }

    /**
     * Voters takes the prepared RequestBody, and the unwrapped result is a plain String handed
     * as-is to getVotersSuccess.
     */
    override fun getVoters(arre: RequestBody) {
        val c = mDataManager.Voters(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(
                        object : RxSubscriber<String>(view!!) {
                            override fun onNext(t: String) {
                                view?.hideLoading()
                                view?.getVotersSuccess(t)
                            }
                        }
                )
        addDisposable(c)
    }

    override fun getJournalDe(id: String, map: HashMap<String, Any>) {
        val c = mDataManager.getJournalDe(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JournalContent>(view!!) {
                    override fun onNext(t: JournalContent) {
                        view?.hideLoading()
                        view?.getJournalDeSuccess(t)
                    }
                })
        addDisposable(c)
    }


    override fun getSaveCollection(arre: RequestBody) {
        val c = mDataManager.getSaveCollection(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(
                        object : RxSubscriber<JSONObject>(view!!) {
                            override fun onNext(t: JSONObject) {
                                view?.hideLoading()
                                view?.getSaveCollectionSuccess(t)
                            }
                        }
                )
        addDisposable(c)
    }

    /**
     * The DataManager method called is getSaveComment, singular, and the saved comment comes back
     * as CommentsContent.
     */
    override fun getSaveComments(arre: RequestBody) {
        val c = mDataManager.getSaveComment(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsContent>(view!!) {
                    override fun onNext(t: CommentsContent) {
                        view?.hideLoading()
                        view?.getSaveCommentsSuccess(t)
                    }
                })
        addDisposable(c)
    }

    /**
     * This is the only method here that shows the loading indicator itself, before the request is
     * built; the other methods only hide it on success.
     */
    override fun getKnowledgeAddSubscribeJournal(arre: RequestBody) {
        view?.showLoading()
        val c = mDataManager.getKnowledgeAddSubscribeJournal(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(
                        object : RxSubscriber<JournalBean>(view!!) {
                            override fun onNext(t: JournalBean) {
                                view?.hideLoading()
                                view?.getKnowledgeAddSubscribeJournalSuccess(t)
                            }
                        }
                )
        addDisposable(c)
    }
}
