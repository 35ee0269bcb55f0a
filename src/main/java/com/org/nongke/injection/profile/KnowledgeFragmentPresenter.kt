/*
 * Presenter that loads the full subscribed list through getKnowledgeAllSubscribeProList and hands
 * it to the view. The same precondition holds here: a view must be attached when
 * loadAllSubscribePro starts, because getView()!! throws if it is null.
 */
package com.org.nongke.injection.profile

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.knowledge.KnowledgeFragmentContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.util.LogUtils

class KnowledgeFragmentPresenter(private val mDataManager: DataManager) :
    RxPresenter<KnowledgeFragmentContract.View>(), KnowledgeFragmentContract.Presenter {

    override fun loadAllSubscribePro(map: HashMap<String, Any>) {
        addDisposable(mDataManager.getKnowledgeAllSubscribeProList(map)
            .ioToMain()
            .unwrapResponse()
            .subscribeWith(object : RxSubscriber<List<DataKnowledgeAllProSuscriber>>(getView()!!) {
                override fun onSuccess(t: List<DataKnowledgeAllProSuscriber>) {
                    // The whole list is logged through toString before delivery, so large
                    // responses give long log lines.
                    LogUtils.log("====2===", t.toString())
                    view?.doRequestAllSubscribeProSuccess(t)
                }
            })
        )
    }
}
