/*
 * Drives the project and theme subscription tab. Each method sends one DataManager request through
 * ioToMain and unwrapResponse, passes the answer to the attached view and registers the
 * subscription so detachView disposes it. Adding or removing a project opens no loading state and
 * ignores the returned bean; it only asks the view to post a refresh or an event. The list and
 * theme requests open loading first and close it in onNext before delivering their result.
 */
package com.org.nongke.injection.binding

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.knowledge.ProjectSubscribefragmentContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.util.LogUtils
import okhttp3.RequestBody
import org.json.JSONObject

class ProjectSubscribePresenter(private val mDataManager: DataManager)
    : RxPresenter<ProjectSubscribefragmentContract.View>(), ProjectSubscribefragmentContract.Presenter {

    //减少订阅项目
    override fun requestMinusSubscribePro(url: String) {
        // view!! throws when no view is attached, so every method here must run between attachView
        // and detachView.
        val subscribe = mDataManager.doRequestMinusSubscribePro(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DataKnowledgeAllProSuscriber>(view!!) {
                    override fun onNext(suscriber: DataKnowledgeAllProSuscriber) {
                        // The returned bean is not read; a removal only makes the view post its
                        // refresh.
                        view?.postSubscribeRefresh()
                    }

                })
        addDisposable(subscribe)
    }

    //添加订阅项目
    override fun requestAddSubscribePro(arre: RequestBody) {
        val subscribe = mDataManager.doRequestAddSubscribePro(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<DataKnowledgeAllProSuscriber>(view!!) {
                    override fun onNext(suscriber: DataKnowledgeAllProSuscriber) {
                        // Adding posts an event rather than the refresh used after a removal.
                        view?.postSubscribeEvent()
                    }

                })
        addDisposable(subscribe)
    }

    //全部订阅项目
    override fun loadAllSubscribePros(map: HashMap<String, Any>) {
        // Loading opens before the request and closes in onNext just before the list is shown.
        view?.showLoading()
        val subscribe = mDataManager.getKnowledgeAllSubscribeProList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<DataKnowledgeAllProSuscriber>>(view!!) {
                    override fun onNext(list: List<DataKnowledgeAllProSuscriber>) {
                        LogUtils.debug("====2===", list.toString())
                        view?.hideLoading()
                        view?.showSubscribeList(list)
                    }

                })
        addDisposable(subscribe)
    }

    //添加订阅主题
    override fun addSubscribeTheme(uId: String, arre: RequestBody) {
        view?.showLoading()
        val subscribe = mDataManager.getKnowledgeAddSubscribeThemeList(uId, arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(obj: JSONObject) {
                        LogUtils.debug("=====2===", obj.toString())
                        view?.hideLoading()
                        // Adding and removing a theme both answer through onSubscribeThemeResult,
                        // so the view handles both with the raw JSONObject in one place.
                        view?.onSubscribeThemeResult(obj)
                    }

                })
        addDisposable(subscribe)
    }

    //删除订阅主题
    override fun removeSubscribeTheme(url: String) {
        view?.showLoading()
        val subscribe = mDataManager.getKnowledgeMinusSubscribeThemeList(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(view!!) {
                    override fun onNext(obj: JSONObject) {
                        LogUtils.debug("=====2===", obj.toString())
                        view?.hideLoading()
                        view?.onSubscribeThemeResult(obj)
                    }

                })
        addDisposable(subscribe)
    }

    //我的订阅主题
    override fun loadMySubscribeThemes(userId: String) {
        view?.showLoading()
        val subscribe = mDataManager.getKnowledgeMySubscribeThemeList(userId)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<String>>(view!!) {
                    // My themes arrive as plain strings, while the recommended themes below arrive
                    // as full DataKnowledgeAllProSuscriber rows.
                    override fun onNext(list: List<String>) {
                        LogUtils.debug("=====2===", list.toString())
                        view?.hideLoading()
                        view?.showSubscribeThemes(list)
                    }

                })
        addDisposable(subscribe)
    }

    //推荐订阅主题
    override fun loadRecommendSubscribeThemes(uId: String?) {
        view?.showLoading()
        // uId is declared nullable, yet uId!! throws when it is null.
        val subscribe = mDataManager.getKnowledgeRecommenSubscribeThemeList(uId!!)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<DataKnowledgeAllProSuscriber>>(view!!) {
                    override fun onNext(list: List<DataKnowledgeAllProSuscriber>) {
                        LogUtils.debug("=====2===", list.toString())
                        view?.hideLoading()
                        // Recommended themes go to showHotThemes, apart from the showSubscribeList
                        // used for all projects.
                        view?.showHotThemes(list)
                    }

                })
        addDisposable(subscribe)
    }
}
