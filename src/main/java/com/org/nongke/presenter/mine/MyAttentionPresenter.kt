/*
 * Sends the user's attention requests through DataManager and passes each decoded reply to the
 * MyAttentionContract view. All three methods build the same chain: a DataManager call, then
 * ioToMain and unwrapResponse, then an RxSubscriber tied to the current view. Each resulting
 * subscription is handed to addSubscription. The view must be attached when a method is called,
 * because mView!! throws otherwise. When the reply arrives, mView is read with ?., so a view that
 * has gone by then gets no callback.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.MyAttentionContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.MyAttentionBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import okhttp3.RequestBody
import org.json.JSONObject

class MyAttentionPresenter (val mDataManager: DataManager) : RxPresenter<MyAttentionContract.View>(),MyAttentionContract.Presenter{

    override fun getAttention(arre: RequestBody) {
        // The RequestBody is passed on as given. No showLoading is issued here, yet onNext hides
        // the indicator, so any showing is left to the caller.
        addSubscription(mDataManager.getAttention(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!){
                    override fun onNext(obj: JSONObject) {
                        mView?.hideLoading()
                        mView?.apply { 
                            getAttentionSuccess(obj)
                        }

                    }
                })
        )
    }

    /**
     * Same flow as getAttention: the map goes to DataManager as given, and the reply goes to the
     * view's getCancelAttentionSuccess.
     */
    override fun getCancelAttention(map: HashMap<String, Any>) {
        addSubscription(mDataManager.getCancelAttention(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!){
                    override fun onNext(obj: JSONObject) {
                        mView?.hideLoading()
                        mView?.apply {
                            getCancelAttentionSuccess(obj)
                        }

                    }
                })
        )
    }

    override fun getMyAttentionList(map: HashMap<String,Any>) {

        // The DataManager method is getMyAttention, while the view callback it feeds is
        // getMyAttentionSuccess.
        addSubscription(mDataManager.getMyAttention(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<MyAttentionBean>(mView!!){
                    override fun onNext(bean: MyAttentionBean) {
                        mView?.hideLoading()
                        mView?.apply {
                            getMyAttentionSuccess(bean)
                        }
                    }

                })
        )
    }



}
