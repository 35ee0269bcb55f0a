/*
 * Loads and cancels the user's collection entries through DataManager and passes the replies to
 * the MyCollectionContract view. Both methods chain ioToMain and unwrapResponse, then subscribe
 * through an RxSubscriber built with mView!!, so the view must already be attached.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.MyCollectionContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.MyCollectionTwoBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import org.json.JSONObject

class MyCollectionPresenter (val mDataManager: DataManager) : RxPresenter<MyCollectionContract.View>(),MyCollectionContract.Presenter{


    override fun getMyCollection2List(map: HashMap<String,Any>) {
        // Of the two methods here, only this one shows the loading indicator before requesting,
        // and onNext hides it again.
        mView?.showLoading()
        addSubscription(mDataManager.getCollectionListtwo(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<MyCollectionTwoBean>(mView!!){
                    override fun onNext(bean: MyCollectionTwoBean) {
                        mView?.hideLoading()
                        mView?.apply {
                            getMyCollection2Success(bean)
                        }
                    }


                })
        )
    }



    override fun getCancelCollection2(url: String) {
        addSubscription(mDataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!){
                    override fun onNext(obj: JSONObject) {
                        mView?.hideLoading()
                        mView?.apply {
                            // Inside apply the view is the nearest receiver and the argument is a
                            // JSONObject, so this calls the view's callback, not the presenter's
                            // String overload of the same name.
                            getCancelCollection2(obj)
                        }

                    }
                })
        )
    }


}
