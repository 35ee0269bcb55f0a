/*
 * Presenter for a knowledge dynamic list and its collect, cancel-collect and thumbs-up actions.
 * Each method sends one DataManager request, chains ioToMain and unwrapResponse, subscribes an
 * RxSubscriber built with the current view, and registers the subscription through addDisposable.
 * On success the list goes to the view, while each action calls operationSuccess and then its own
 * callback. A view must be attached when a method is called, since getView()!! throws otherwise.
 * The callbacks use view?., so they are skipped if the view is gone by the time the result
 * arrives.
 */
package com.org.nongke.injection.profile

import android.util.ArrayMap
import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.knowledge.KnowledgeDynamicFragmentContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.KnowledgeServiceData
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import org.json.JSONObject

class KnowledgeDynamicFragmentPresenter(private val mDataManager: DataManager) :
    RxPresenter<KnowledgeDynamicFragmentContract.View>(), KnowledgeDynamicFragmentContract.Presenter {
    override fun loadDynamicInfoList(typeMap: ArrayMap<String, Any?>) {
        // typeMap is passed unchanged to getDynamicInfoList, and its type allows null values.
        addDisposable(mDataManager.getDynamicInfoList(typeMap).ioToMain().unwrapResponse().subscribeWith(object :
            RxSubscriber<List<KnowledgeServiceData>>(getView()!!) {
            override fun onSuccess(t: List<KnowledgeServiceData>) {
                view?.getKnowledgeInfoDynamicListSuccess(t)
            }
        }))
    }

    override fun cancelCollect(url: String) {
        addDisposable(
            mDataManager.getCancelCollectiontwo(url).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<JSONObject>(getView()!!) {
                override fun onSuccess(t: JSONObject) {
                    // operationSuccess runs before cancelCollectSuccess, so the generic notice
                    // reaches the view first.
                    view?.operationSuccess()
                    view?.cancelCollectSuccess()
                }
            })
        )
    }

    override fun saveCollect(arre: RequestBody) {
        addDisposable(
            mDataManager.getSaveCollection(arre).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<JSONObject>(getView()!!) {
                override fun onSuccess(t: JSONObject) {
                    view?.operationSuccess()
                    view?.saveCollectSuccess()
                }
            })
        )
    }

    override fun saveThumbsUp(arre: RequestBody) {
        addDisposable(
            mDataManager.Voters(arre).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<String>(getView()!!) {
                override fun onSuccess(t: String) {
                    view?.operationSuccess()
                    view?.saveThumbsUpSuccess()
                }
            })
        )
    }
}
