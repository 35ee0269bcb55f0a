/*
 * Presenter for the article detail screen. Every method asks DataManager for a request observable,
 * runs it through ioToMain and unwrapResponse, and subscribes an RxSubscriber whose onNext passes
 * the unwrapped value to the matching show method on the view. Each subscription is handed to
 * addSubscribe from RxPresenter. A view must be attached before any call, because mView!! throws a
 * NullPointerException otherwise. Inside onNext the view is reached with a safe call, so a result
 * that arrives after the view is gone is dropped. The collection, vote and comment-posting calls
 * also dismiss the loading indicator before showing their result.
 */
package com.org.nongke.presenter.home

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.home.ArticleDeContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ArticleContent
import com.org.nongke.model.bean.ArticleDeRelationBean
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

////文章详情
class ArticleDePresenter @Inject constructor(val mDataManager: DataManager):RxPresenter<ArticleDeContract.View>(),ArticleDeContract.Presenter{
    /**
     * Takes a URL rather than a request body, and the JSONObject reply is passed on unparsed.
     */
    override fun getCancelCollection(url: String) {
        addSubscribe(mDataManager.getCancelCollectiontwo(url)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object :RxSubscriber<JSONObject>(mView!!){
                    // dismissLoading runs first so the indicator is cleared before the view
                    // handles the result; t may be null and is forwarded as it is.
                    override fun onNext(t: JSONObject?) {
                        mView?.dismissLoading()
                        mView?.showCancelCollection(t)
                    }
                }))
    }

    override fun getDetailsInfo(type: String, id: String) {
        addSubscribe(mDataManager.DetailsInfo(type,id)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object :RxSubscriber<DetailsInfoBean>(mView!!){
                    // Unlike the write calls in this class, onNext here does not dismiss the
                    // loading indicator.
                    override fun onNext(t: DetailsInfoBean?) {
                        mView?.showDetailsInfo(t)
                    }
                }))
    }

    /**
     * type and id pick the item and map carries further query values; all three go unchanged to
     * RelationsList.
     */
    override fun getRelationsList(type: String, id: String, map: HashMap<String, Any>) {
        addSubscribe(mDataManager.RelationsList(type,id,map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<List<ArticleDeRelationBean>>(mView!!){
                    // A null list is passed straight to the view, so showRelationsList must accept
                    // null.
                    override fun onNext(t: List<ArticleDeRelationBean>?) {
                        mView?.showRelationsList(t)
                    }
                }))
    }


    override fun getArticleDe(id: String, map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getArticleDe(id,map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object :RxSubscriber<ArticleContent>(mView!!){
                    override fun onNext(t: ArticleContent?) {
                        mView?.showArticleDe(t)
                    }
                }))
    }

    /**
     * Only the map decides which comments are requested; nothing here adds the article id to it.
     */
    override fun getCommentsList(map: HashMap<String, Any>) {
        addSubscribe(mDataManager.getCommentsList(map)
                .ioToMain()
                .unwrapResponse()
                .subscribeWith(object :RxSubscriber<CommentsBean>(mView!!){
                    override fun onNext(t: CommentsBean?) {
                            mView?.showCommentsList(t)
                    }
                }))
    }

    /**
     * The caller builds the request body, and the reply arrives as a plain String.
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
     * Uses the same dismiss-then-show order as the other write calls, handing back the
     * CommentsContent from the reply.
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
