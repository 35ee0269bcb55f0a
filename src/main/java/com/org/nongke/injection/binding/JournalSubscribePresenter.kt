/*
 * Drives the journal subscription tab. Each method sends one DataManager request through ioToMain
 * and unwrapResponse, then hands the answer to the attached view. Every subscription goes into the
 * presenter's composite, so detachView disposes it and no answer reaches a closed screen. Three
 * requests open the loading state first, and all five close it in onNext before delivering their
 * result.
 */
package com.org.nongke.injection.binding

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.knowledge.JournalSubscribefragmentContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.JournalBean
import com.org.nongke.model.bean.KnowledgeServiceData
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.util.LogUtils
import okhttp3.RequestBody

class JournalSubscribePresenter(private val mDataManager: DataManager)
    : RxPresenter<JournalSubscribefragmentContract.View>(), JournalSubscribefragmentContract.Presenter {

    //取消订阅期刊
    override fun cancelSubscribeJournal(map: HashMap<String, Any>) {
        // No loading state is opened here, though onNext still closes one. view!! throws when no
        // view is attached, so call this only between attachView and detachView.
        val subscribe = mDataManager.getKnowledgeCancelSubscribeJournalList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JournalBean>(view!!) {
                    override fun onNext(bean: JournalBean) {
                        LogUtils.debug("=====2===", bean.toString())
                        // hideLoading comes first, so the screen is back in its main state
                        // (BaseView maps it to stateMain) when the result callback runs. With no
                        // view attached, both safe calls are skipped.
                        view?.hideLoading()
                        view?.onCancelSubscribeSuccess(bean)
                    }

                })
        // Registered so that detachView disposes this request along with the presenter's other
        // subscriptions.
        addDisposable(subscribe)
    }

    //查看全部订阅期刊列表
    override fun loadJournalList(arre: RequestBody) {
        // Like cancelSubscribeJournal, this opens no loading state, yet onNext still calls
        // hideLoading.
        val subscribe = mDataManager.getJournalList(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JournalBean>(view!!) {
                    override fun onNext(bean: JournalBean) {
                        view?.hideLoading()
                        view?.getKnowledgeMySubscribeJournalListSuccess(bean)
                    }

                })
        addDisposable(subscribe)
    }

    //推荐订阅期刊列表
    override fun requestRecommendSubscribeJournal(map: HashMap<String, Any>) {
        // Loading opens before the request, so the screen shows progress until onNext closes it.
        view?.showLoading()
        val subscribe = mDataManager.doRequestRecommonSubscribeJournal(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<KnowledgeServiceData>>(view!!) {
                    override fun onNext(list: List<KnowledgeServiceData>) {
                        LogUtils.debug("=====2===", list.toString())
                        view?.hideLoading()
                        // Recommendations arrive as a list of KnowledgeServiceData, not as the
                        // JournalBean page the other four requests return.
                        view?.onRecommendListLoaded(list)
                    }

                })
        addDisposable(subscribe)
    }

    //添加订阅期刊
    override fun addSubscribeJournal(arre: RequestBody) {
        view?.showLoading()
        val subscribe = mDataManager.getKnowledgeAddSubscribeJournal(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JournalBean>(view!!) {
                    override fun onNext(bean: JournalBean) {
                        LogUtils.debug("=====2===", bean.toString())
                        view?.hideLoading()
                        view?.onSubscribeSuccess(bean)
                    }

                })
        addDisposable(subscribe)
    }

    //我的订阅期刊列表
    override fun loadMySubscribeJournals(map: HashMap<String, Any>) {
        view?.showLoading()
        val subscribe = mDataManager.getKnowledgeMySubscribeJournalList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JournalBean>(view!!) {
                    override fun onNext(bean: JournalBean) {
                        LogUtils.debug("=====2===", bean.toString())
                        view?.hideLoading()
                        view?.onJournalLoaded(bean)
                    }

                })
        addDisposable(subscribe)
    }
}
