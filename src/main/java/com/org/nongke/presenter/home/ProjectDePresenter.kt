/*
 * Loads and updates the data behind a project detail screen by sending each request to DataManager
 * and passing the result to the attached view. Every method follows one chain: a DataManager call,
 * then ioToMain, then unwrapResponse, then an RxSubscriber whose onNext first hides the loading
 * indicator and then calls the matching show method. Subscriptions are handed to addDisposable
 * from RxPresenter. Apart from getProjectDe and the lack of a related-list request, the calls
 * match those of the patent detail presenter and use the same DataManager methods.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.ProjectDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.ProjectContent
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import javax.inject.Inject
import okhttp3.RequestBody
import org.json.JSONObject

class ProjectDePresenter @Inject constructor(private val dataManager: DataManager):RxPresenter<ProjectDeContract.View>(),ProjectDeContract.Presenter {
    override fun getDetailsInfo(type: String, id: String) {
        // mView!! throws if no view is attached at call time, while onNext uses ?. so a result
        // that arrives after the view detaches is dropped.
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
     * id and map are passed unchanged to getProjectDe.
     */
    override fun getProjectDe(id:String,map: HashMap<String, Any>) {
        addDisposable(dataManager.getProjectDe(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<ProjectContent>(mView!!) {
                    override fun onNext(t: ProjectContent) {
                        // Loading is hidden before the detail is shown, as in every other onNext
                        // here.
                        mView?.hideLoading()
                        mView?.showProjectDetail(t)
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
     * Voting sends the RequestBody the caller built and passes a plain String to showVoters.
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

    override fun getCancelCollection(url: String) {

        // Cancelling uses a url instead of a request body and calls getCancelCollectiontwo.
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
}
