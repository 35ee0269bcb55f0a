/*
 * Pairs the news detail screen with its presenter. The screen requests the item, related news,
 * comments and the comment, vote and favourite actions, and each answer returns through a View
 * callback because every request is void.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.NewsContent;
import com.org.nongke.model.bean.XgNewsBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 资讯详情
 */
public interface NewsDeContract {
    interface View extends BaseView {
        void showNewsDetail(NewsContent content);
        void showXgNews(List<XgNewsBean> list);
        void showComments(CommentsBean bean);
        void showSaveComment(CommentsContent content);
        void showVoters(String s);
        void showSaveCollection(JSONObject result);
        void showCancelCollection(JSONObject result);
    }

    interface Presenter extends BasePresenter<View> {
        void getNewsDe(String id, HashMap<String, Object> map);
        void getXgNewList(String type, String id, HashMap<String, Object> map);
        void getCommentsList(HashMap<String, Object> map);
        /**
         * Saving a comment, voting and saving a favourite send a prebuilt RequestBody, while
         * cancelling a favourite takes only a URL.
         */
        void getSaveComments(RequestBody arre);
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        void getCancelCollection(String url);
    }
}
