/*
 * Runs the software detail screen's server requests and hands each result to the attached view.
 * Every method follows one pattern: it asks the injected DataManager for a request, applies
 * ioToMain, passes that to unwrapResponse, subscribes an RxSubscriber bound to the current view,
 * and registers the subscription through addSubscribe from RxPresenter. The methods share no state
 * apart from the view and the subscriptions they register, and need no set order of calls. Results
 * come back through onNext, which hides the loading indicator and then calls the matching show
 * method on the view.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.SoftwareDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.SoftwareContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

class SoftwareDetailPresenter
/**
 * DataManager is the only source of requests here, and the view type comes from
 * SoftwareDeContract.
 */
@Inject constructor(private val dataManager: DataManager) : RxPresenter<SoftwareDeContract.View>(), SoftwareDeContract.Presenter {

    // Passes id and map to getSoftwareDe unchanged, without checking or copying them.
    override fun loadSoftwareDetail(id: String, map: HashMap<String, Any>) {

        unwrapResponse(dataManager.getSoftwareDe(id,map)
                .ioToMain()).subscribeWith(object : RxSubscriber<SoftwareContent>(view!!) {

            override fun onNext(content: SoftwareContent) {
                // Uses view?. because the view may be detached by the time the result arrives; if
                // so, both calls are skipped.
                view?.hideLoading()
                view?.showSoftwareDetail(content)
            }
        })
                .also { addSubscribe(it) }
    }

    override fun loadCommentsList( map: HashMap<String, Any>) {
        unwrapResponse(dataManager.getCommentsList( map)
                .ioToMain()).subscribeWith(object : RxSubscriber<CommentsBean>(view!!) {

            override fun onNext(content: CommentsBean) {
                view?.hideLoading()
                view?.showCommentsList(content)
            }
        })
                .also { addSubscribe(it) }
    }

    // The request body goes to Voters as it is; the unwrapped String result is passed to
    // showVoteResult untouched.
    override fun voteSoftware(arre: RequestBody) {

        unwrapResponse(dataManager.Voters(arre)
                .ioToMain()).subscribeWith(object : RxSubscriber<String>(view!!) {

            override fun onNext(content: String) {
                view?.hideLoading()
                view?.showVoteResult(content)
            }
        })
                .also { addSubscribe(it) }
    }

    // Cancelling takes a URL string, while saving takes a RequestBody; both deliver a JSONObject.
    override fun cancelCollection(url: String) {

        unwrapResponse(dataManager.getCancelCollectiontwo(url)
                .ioToMain()).subscribeWith(object : RxSubscriber<JSONObject>(view!!) {

            override fun onNext(content: JSONObject) {
                view?.hideLoading()
                view?.showCancelCollection(content)
            }
        })
                .also { addSubscribe(it) }
    }

    override fun saveCollection(arre: RequestBody) {

        unwrapResponse(dataManager.getSaveCollection(arre)
                .ioToMain()).subscribeWith(object : RxSubscriber<JSONObject>(view!!) {

            override fun onNext(content: JSONObject) {
                view?.hideLoading()
                view?.showSaveCollection(content)
            }
        })
                .also { addSubscribe(it) }
    }

    override fun saveComment(arre: RequestBody) {

        unwrapResponse(dataManager.getSaveComment(arre)
                .ioToMain()).subscribeWith(object : RxSubscriber<CommentsContent>(view!!) {

            override fun onNext(content: CommentsContent) {
                view?.hideLoading()
                view?.showSaveComment(content)
            }
        })
                .also { addSubscribe(it) }
    }

    override fun loadXgNewsList(type: String, id: String, map: HashMap<String, Any>) {

        unwrapResponse(dataManager.XgNewsList(type,id,map)
                .ioToMain()).subscribeWith(object : RxSubscriber<List<XgNewsBean>>(view!!) {

            // The parameter is named it, so inside onNext it means the news list, not the
            // subscriber used in the also block below.
            override fun onNext(it: List<XgNewsBean>) {
                view?.hideLoading()
                view?.showXgNewsList(it)
            }
        })
                .also { addSubscribe(it) }
    }

    // Only type and id are sent, with no extra query map.
    override fun loadDetailsInfo(type: String, id: String) {

        unwrapResponse(dataManager.DetailsInfo(type,id)
                .ioToMain()).subscribeWith(object : RxSubscriber<DetailsInfoBean>(view!!) {

            override fun onNext(it: DetailsInfoBean) {
                view?.hideLoading()
                view?.showDetailsInfo(it)
            }
        })
                .also { addSubscribe(it) }
    }


}
