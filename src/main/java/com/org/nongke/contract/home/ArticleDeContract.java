/*
 * Defines both sides of the article detail screen. The screen calls the Presenter for the article,
 * its extra info, related items, comments and the vote, favourite and comment actions, and the
 * presenter answers through the View. Every request returns void, so results reach the screen only
 * through View callbacks.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.ArticleContent;
import com.org.nongke.model.bean.ArticleDeRelationBean;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.DetailsInfoBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 文章详情
 */
public interface ArticleDeContract {
    interface View extends BaseView {
        void showArticleDe(ArticleContent content);
        void showDetailsInfo(DetailsInfoBean bean);
        void showRelationsList(List<ArticleDeRelationBean> list);
        void showCommentsList(CommentsBean bean);
        void showVoters(String s);
        void showSaveCollection(JSONObject result);
        void showCancelCollection(JSONObject result);
        void showSaveComments(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void getArticleDe(String id, HashMap<String, Object> map);
        void getDetailsInfo(String type, String id);
        void getRelationsList(String type, String id, HashMap<String, Object> map);
        void getCommentsList(HashMap<String, Object> map);
        /**
         * Voting, saving a favourite and saving a comment send a prebuilt RequestBody, but
         * cancelling a favourite takes only a URL string.
         */
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        void getCancelCollection(String url);
        void getSaveComments(RequestBody arre);
    }
}
