/*
 * Backs a list of follow relations: it loads the list with getAttentionMy and lets the user follow
 * or unfollow entries. On success each call runs hideLoading and then a matching view callback.
 * All three chains use ioToMain, unwrapResponse and an RxSubscriber built with view!!, so the view
 * must be attached at call time. Results that arrive after the view is cleared are dropped by
 * view?.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.AttentionMyContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.AttentionMyBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import java.util.HashMap
import okhttp3.RequestBody
import org.json.JSONObject

class AttentionMyPresenter(private val mDataManager: DataManager) : RxPresenter<AttentionMyContract.View>(), AttentionMyContract.Presenter {
    /**
     * Uses the same DataManager follow and unfollow calls as AcademicPresenter but reports to
     * getCancelAttentionSuccess and getAttentionSuccess.
     */
    override fun getCancelAttention(map: HashMap<String, Any>) {
        addDisposable(mDataManager.getCancelAttention(map).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
            override fun onNext(t: JSONObject) {
                view?.hideLoading()
                view?.getCancelAttentionSuccess(t)
            }
        }))
    }

    override fun getAttention(arre: RequestBody) {
        addDisposable(mDataManager.getAttention(arre).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
            override fun onNext(t: JSONObject) {
                view?.hideLoading()
                view?.getAttentionSuccess(t)
            }
        }))
    }

    /**
     * The caller picks the query keys in map, which go to getAttentionMy as given.
     */
    override fun getAttentionMyList(map: HashMap<String, Any>) {
        addDisposable(mDataManager.getAttentionMy(map).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<AttentionMyBean>(view!!) {
            override fun onNext(t: AttentionMyBean) {
                // hideLoading runs only on success here; errors fall to RxSubscriber's own
                // handling, since onError is not overridden.
                view?.hideLoading()
                view?.getAttentionMySuccess(t)
            }
        }))
    }

}
