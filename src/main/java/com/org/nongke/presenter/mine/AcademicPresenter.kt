/*
 * Drives a user-info screen: it fetches a user's info and follows or unfollows a user through
 * DataManager. Each call builds an RxSubscriber from view!!, so a view must be attached when any
 * method is called, and each forwards onNext to its own view callback. Every chain goes through
 * ioToMain and unwrapResponse and is registered with addDisposable.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.AcademicContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.UserInfoBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import java.util.HashMap
import okhttp3.RequestBody
import org.json.JSONObject

class AcademicPresenter(private val mDataManager: DataManager) : RxPresenter<AcademicContract.View>(), AcademicContract.Presenter {
    override fun getUserinfoData(uid: String, map: HashMap<String, Any>) {
        // Unlike the two attention calls below, success here only shows the data and does not call
        // hideLoading.
        addDisposable( mDataManager.GetUserInfo(uid,map).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<UserInfoBean>(view!!) {
            override fun onNext(t: UserInfoBean) {
                view?.showUserInfo(t)
            }
        }))
    }

    override fun getCancelAttention(map: HashMap<String, Any>) {
        // Unfollow takes map parameters, while follow below takes a RequestBody the caller has
        // already built.
        addDisposable(mDataManager.getCancelAttention(map).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
            override fun onNext(t: JSONObject) {
                view?.hideLoading()
                view?.onCancelAttentionSuccess(t)
            }

        }))
    }

    /**
     * The RequestBody is handed to DataManager.getAttention as given.
     */
    override fun getAttention(arre: RequestBody) {
        addDisposable(mDataManager.getAttention(arre).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
            override fun onNext(t: JSONObject) {
                view?.hideLoading()
                view?.onAttentionSuccess(t)
            }
        }))
    }
}
