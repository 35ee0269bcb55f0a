/*
 * Drives a report detail screen. Each method sends its request map to one DataManager call, passes
 * the result through ioToMain and unwrapResponse, and hands the unwrapped value to the attached
 * view in a subscriber registered with addSubscribe. The methods share only mView and
 * RxPresenter's subscriptions. A view must be attached before any call, since each subscriber is
 * built with mView!!, which throws on null. Only onNext is overridden, so other events fall to
 * RxSubscriber's inherited handling.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.ReportDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ReportCommentBean
import com.org.nongke.model.bean.ReportDeBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

class ReportDePresenter @Inject constructor(private val mDataManager: DataManager) : RxPresenter<ReportDeContract.View>(), ReportDeContract.Presenter {
    /**
     * The comment is sent as a map of RequestBody parts, unlike the other methods here, which take
     * plain values. The JSONObject reply goes unchanged to saveCommentSuccess.
     */
    override fun getSaveComment(map: HashMap<String, RequestBody>) {
        addSubscribe(mDataManager.getSaveComment(map).ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun onNext(t: JSONObject?) {
                        // hideLoading runs before the success callback, so the view receives its
                        // result with loading already hidden.
                        mView?.hideLoading()
                        mView?.saveCommentSuccess(t)
                    }
                }))
    }

    /**
     * Fetches the report's comment list and passes the parsed ReportCommentBean to
     * getReportCommentsSuccess.
     */
    override fun getReportComment(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getReportCommentList(map).ioToMain()
                .unwrapResponse().subscribeWith(object : RxSubscriber<ReportCommentBean>(mView!!) {
                    override fun onNext(t: ReportCommentBean?) {
                        mView?.hideLoading()
                        mView?.getReportCommentsSuccess(t)
                    }
                }))
    }

    /**
     * Loads the report itself and passes the ReportDeBean to getReportDetailSuccess, a callback
     * whose name differs from the method's.
     */
    override fun getReportDe(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getReportDeList(map).ioToMain()
                .unwrapResponse().subscribeWith(object : RxSubscriber<ReportDeBean>(mView!!) {
                    override fun onNext(t: ReportDeBean?) {
                        mView?.hideLoading()
                        mView?.getReportDetailSuccess(t)
                    }
                }))
    }

    /**
     * Unlike the other methods here, the thumbs-up pair neither hides loading nor passes the reply
     * on, so the view learns only that the call produced a result.
     */
    override fun cancelThumbsUp(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.cancelThumbsUp(map).ioToMain().unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun onNext(t: JSONObject?) {
                        mView?.cancelThumbsUpSuccess()
                    }
                }))
    }

    /**
     * Mirrors cancelThumbsUp against saveThumbsUp, and the JSONObject reply is dropped.
     */
    override fun saveThumbsUp(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.saveThumbsUp(map).ioToMain().unwrapResponse()
                .subscribeWith(object :RxSubscriber<JSONObject>(mView!!){
                    override fun onNext(t: JSONObject?) {
                        mView?.saveThumbsUpSuccess()
                    }
                }))
    }

    /**
     * Hides loading on success and passes the reply to cancelCollectionSuccess, but never shows
     * loading first.
     */
    override fun getCancelCollection(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.cancelCollect(map).ioToMain().unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun onNext(t: JSONObject?) {
                        mView?.hideLoading()
                        mView?.cancelCollectionSuccess(t)
                    }
                }))
    }

    /**
     * Saves a collection through saveCollect. It is the only method here that calls showLoading
     * itself.
     */
    override fun getSaveCollection(map: HashMap<String, Any>) {
        // Loading is raised before the request is built, and its matching hideLoading sits only in
        // onNext.
        mView?.showLoading()
        addSubscribe(mDataManager.saveCollect(map).ioToMain().unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun onNext(t: JSONObject?) {
                        mView?.hideLoading()
                        mView?.saveCollectionSuccess(t)
                    }
                }))
    }
}
