/*
 * Presenter for the awards detail screen, built on the same pattern as the article detail
 * presenter. Each call gets an observable from DataManager, runs it through ioToMain and
 * unwrapResponse, and forwards the value from onNext to the view's matching show method, with the
 * subscription kept through addSubscribe. Here every onNext calls dismissLoading before its show
 * method, including the detail and comment-list reads. mView!! at subscribe time needs an attached
 * view, while later view access uses safe calls, so results that arrive after the view is gone are
 * dropped.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.AwardsDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.AwardsContent
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

////成果详情
class AwardsDePresenter @Inject constructor(val mDataManager: DataManager) : RxPresenter<AwardsDeContract.View>(), AwardsDeContract.Presenter {
    /**
     * The URL alone determines the request; no type or id is passed.
     */
    override fun getCancelCollection(url: String) {
        addSubscribe(mDataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<JSONObject>(mView!!) {
                    override fun onNext(t: JSONObject?) {
                        mView?.dismissLoading()
                        mView?.showCancelCollection(t)
                    }
                }))
    }

    /**
     * id and map go unchanged to getAwardsDe, and a null AwardsContent is forwarded as it is, so
     * showAwardsDe must accept null.
     */
    override fun getAwardsDe(id: String, map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getAwardsDe(id, map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<AwardsContent>(mView!!) {
                    override fun onNext(t: AwardsContent?) {
                        mView?.dismissLoading()
                        mView?.showAwardsDe(t)
                    }
                }))
    }

    /**
     * This is the same DataManager comment call the article presenter makes, so only the contents
     * of map tell the two screens' requests apart.
     */
    override fun getCommentsList(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getCommentsList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object :RxSubscriber<CommentsBean>(mView!!){
                    override fun onNext(t: CommentsBean?) {
                        mView?.dismissLoading()
                        mView?.showCommentsList(t)
                    }
                }))
    }

    /**
     * The caller builds the vote body, and the plain String reply is shown once the indicator is
     * dismissed.
     */
    override fun getVoters(arre: RequestBody) {
        addSubscribe(mDataManager.Voters(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object :RxSubscriber<String>(mView!!){
                    override fun onNext(t: String?) {
                        mView?.dismissLoading()
                        mView?.showVoters(t)
                    }
                }))
    }

    override fun getSaveCollection(arre: RequestBody) {
        addSubscribe(mDataManager.getSaveCollection(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object :RxSubscriber<JSONObject>(mView!!){
                    override fun onNext(t: JSONObject?) {
                        mView?.dismissLoading()
                        mView?.showSaveCollection(t)
                    }
                }))
    }

    /**
     * Posts through getSaveComment and hands the CommentsContent from the reply back to the view.
     */
    override fun getSaveComments(arre: RequestBody) {
        addSubscribe(mDataManager.getSaveComment(arre)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<CommentsContent>(mView!!){
                    override fun onNext(t: CommentsContent?) {
                        mView?.dismissLoading()
                        mView?.showSaveComments(t)
                    }
                }))
    }
}
