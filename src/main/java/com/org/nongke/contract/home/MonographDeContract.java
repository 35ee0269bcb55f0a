/*
 * Pairs the monograph detail screen with its presenter. The screen asks for the monograph, its
 * extra info, related items, comments and the vote, favourite and comment actions, and each answer
 * returns through the View because all requests are void.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.DetailsInfoBean;
import com.org.nongke.model.bean.MonographContent;
import com.org.nongke.model.bean.XgNewsBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 专著详情
 */
public interface MonographDeContract {
    interface View extends BaseView {
        void showMonographDe(MonographContent content);
        void showXgNewsList(List<XgNewsBean> list);
        void showDetailsInfo(DetailsInfoBean bean);
        void showCancelCollection(JSONObject result);
        void showCommentsList(CommentsBean bean);
        void showSaveCollection(JSONObject result);
        void showVoters(String s);
        void showSaveComments(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void getMonographDe(String id, HashMap<String, Object> map);
        void getDetailsInfo(String type, String id);
        /**
         * Related items are addressed by a type and an id plus a query map, and they arrive as a
         * list of XgNewsBean in showXgNewsList.
         */
        void getXgNewList(String type, String id, HashMap<String, Object> map);
        void getCommentsList(HashMap<String, Object> map);
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        void getCancelCollection(String url);
        void getSaveComments(RequestBody arre);
    }
}
