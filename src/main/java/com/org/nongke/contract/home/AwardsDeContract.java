/*
 * Pairs the award detail screen with its presenter. The screen asks for the award, its comments
 * and the vote, favourite and comment actions, and each answer returns through a View method
 * because every request is void.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.AwardsContent;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 获奖详情
 */
public interface AwardsDeContract {
    interface View extends BaseView {
        void showAwardsDe(AwardsContent content);
        void showCommentsList(CommentsBean bean);
        /**
         * The vote outcome arrives as a plain String, and favourite changes arrive as raw
         * JSONObject rather than as a bean.
         */
        void showVoters(String s);
        void showSaveCollection(JSONObject result);
        void showCancelCollection(JSONObject result);
        void showSaveComments(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void getAwardsDe(String id, HashMap<String, Object> map);
        void getCommentsList(HashMap<String, Object> map);
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        void getCancelCollection(String url);
        void getSaveComments(RequestBody arre);
    }
}
