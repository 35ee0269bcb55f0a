/*
 * Drives the service-product screen: one call loads the product list, and the other two add or
 * remove a product subscription through DataManager. Each request goes through ioToMain and
 * unwrapResponse and is handed to addSubscribe. On success the loading indicator is hidden and a
 * view callback fires. The add and remove replies are discarded, so the view only learns that the
 * call succeeded. Every method dereferences view!! when called, so the view must be attached
 * first.
 */
package com.org.nongke.presenter.home

import com.org.nongke.base.RxPresenter
import com.org.nongke.home.contract.ServiceProductContract
import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.AllToolBean
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import javax.inject.Inject

class ServiceProductPresenter @Inject constructor(val mDataManager: DataManager) : RxPresenter<ServiceProductContract.View>(), ServiceProductContract.Presenter {

    /**
     * Removal is addressed by a URL, while adding posts a RequestBody, so the two calls take
     * different inputs.
     */
    override fun doRequestMinusSubscribePro(url: String) {

        addSubscribe(mDataManager.doRequestMinusSubscribePro(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DataKnowledgeAllProSuscriber>(view!!) {
            // The DataKnowledgeAllProSuscriber result is ignored, and the view gets a bare success
            // signal with no data.
            override fun onNext(suscriber: DataKnowledgeAllProSuscriber) {
                view?.hideLoading()
                view?.doRequestMinusSubscribeProSuccess()
            }
        }))
    }

    /**
     * The query map is passed through unchanged, and the whole AllToolBean goes to the view.
     */
    override fun getServiceProductsListList(map: HashMap<String, Any>) {

        addSubscribe(mDataManager.getServiceProductList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<AllToolBean>(view!!) {
            override fun onNext(bean: AllToolBean) {
                view?.hideLoading()
                view?.getServiceProductsListSuccess(bean)
            }
        }))

    }

    override fun doRequestAddSubscribePro(arre: RequestBody) {

        addSubscribe(mDataManager.doRequestAddSubscribePro(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DataKnowledgeAllProSuscriber>(view!!) {
            override fun onNext(suscriber: DataKnowledgeAllProSuscriber) {
                view?.hideLoading()
                view?.doRequestAddSubscribeProSuccess()
            }
        }))

    }
}
