/*
 * Bridges the report-detail screen to DataManager. Each method starts one request, passes it
 * through the ioToMain and unwrapResponse extensions, and hands the unwrapped payload to a
 * matching view success callback. Every method reads view!! when it is called, so the view must
 * already be attached or a NullPointerException is thrown at once. The requests keep no shared
 * state here and need no order of calls.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.ReportSearchDeContract
import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.ReportContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

/**
 * Holds no fields besides the injected DataManager, so concurrent requests share nothing in this
 * class.
 */
class ReportSearchDePresenter @Inject constructor(val mDataManager: DataManager) : RxPresenter<ReportSearchDeContract.View>(), ReportSearchDeContract.Presenter {

    override fun getDetailsInfo(type:String,id: String) {

        // subscribeWith returns the RxSubscriber it was given, and that subscriber is what
        // addSubscribe receives.
        addSubscribe(mDataManager.DetailsInfo(type,id)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DetailsInfoBean>(view!!) {
            // Only onNext is overridden, so errors are left to RxSubscriber's own handling. On
            // success the loading indicator is hidden before the bean is delivered, and the ?.
            // operator skips both calls if the view was cleared before the response arrived.
            override fun onNext(bean: DetailsInfoBean) {
                view?.hideLoading()
                view?.getDetailsInfoSuccess(bean)
            }
        }))
    }

    /**
     * type, id and the query map are forwarded unchanged, so any paging or filter keys come from
     * the caller.
     */
    override fun getXgNewList(type:String,id: String,map: HashMap<String, Any>) {

        addSubscribe(mDataManager.XgNewsList(type,id,map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<XgNewsBean>>(view!!) {
            override fun onNext(list: List<XgNewsBean>) {
                view?.hideLoading()
                view?.getXgNewsListSuccess(list)
            }
        }))
    }

    /**
     * Cancelling takes a complete URL rather than an id, so the caller builds the target path; the
     * request goes through getCancelCollectiontwo.
     */
    override fun getCancelCollection(url: String) {

        addSubscribe(mDataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
            override fun onNext(result: JSONObject) {
                view?.hideLoading()
                view?.cancelCollectionSuccess(result)
            }
        }))
    }

    /**
     * Saving sends a RequestBody the caller has already built, and the raw JSONObject reply
     * reaches the view uninterpreted.
     */
    override fun getSaveCollection(arre: RequestBody) {

        addSubscribe(mDataManager.getSaveCollection(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
            override fun onNext(result: JSONObject) {
                view?.hideLoading()
                view?.saveCollectionSuccess(result)
            }
        }))
    }

    override fun getReportDe(id: String, map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getReportDe(id,map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<ReportContent>(view!!) {
            override fun onNext(content: ReportContent ) {
                view?.hideLoading()
                view?.getReportDetailSuccess(content)
            }
        }))
    }

    /**
     * The comment is posted as a RequestBody, and the saved CommentsContent comes back to the
     * view.
     */
    override fun getSaveComments(arre: RequestBody) {
        addSubscribe(mDataManager.getSaveComment(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsContent>(view!!) {
            override fun onNext(content: CommentsContent) {
                view?.hideLoading()
                view?.saveCommentsSuccess(content)
            }
        }))
    }

    override fun getCommentsList(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getCommentsList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsBean>(view!!) {
            override fun onNext(bean: CommentsBean) {
                view?.hideLoading()
                view?.getCommentsSuccess(bean)
            }
        }))
    }

    /**
     * The vote reply is delivered to the view as a plain String, with no parsing here.
     */
    override fun getVoters(arre: RequestBody) {
        addSubscribe(mDataManager.Voters(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<String>(view!!) {
            override fun onNext(s: String) {
                view?.hideLoading()
                view?.getVotersSuccess(s)
            }
        }))
    }

}
