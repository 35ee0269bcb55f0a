/*
 * Sends feedback through DataManager with a map of RequestBody parts and a map of other values,
 * both passed on unchanged, and gives the returned JSONObject to the view.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.FeedBackContract
import com.org.nongke.model.DataManager
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

/**
 * 意见反馈
 */
class FeedBackPresenter @Inject constructor(val mDataManager : DataManager) : RxPresenter<FeedBackContract.View>(), FeedBackContract.Presenter {
    override fun getFeedbackData(params: HashMap<String, RequestBody>,map: HashMap<String, Any>) {
        addSubscription(mDataManager.getFeedBackData(params ,map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(t: JSONObject) {
                        view?.getFeedbackSuccess(t)
                    }
                })
        )
    }
}
