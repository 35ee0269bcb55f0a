/*
 * Pairs the patent detail screen with its presenter. The screen asks for the patent, related
 * items, extra info, comments and the vote, favourite and comment actions. The answers come back
 * through View callbacks, since every request returns void.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.ArticleDeRelationBean;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.DetailsInfoBean;
import com.org.nongke.model.bean.PatentContent;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 专利详情
 */
public interface PatentDeContract {
    interface View extends BaseView {
        void showPatentDetail(PatentContent content);
        /**
         * Related items use the same ArticleDeRelationBean list type as the article detail screen.
         */
        void showRelationsList(List<ArticleDeRelationBean> list);
        void showDetailsInfo(DetailsInfoBean bean);
        void showComments(CommentsBean bean);
        void showVoters(String s);
        void showSaveCollection(JSONObject result);
        void showCancelCollection(JSONObject result);
        void showSaveComment(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void getPatentDe(String id, HashMap<String, Object> map);
        void getRelationsList(String type, String id, HashMap<String, Object> map);
        void getDetailsInfo(String type, String id);
        void getCommentsList(HashMap<String, Object> map);
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        /**
         * Cancelling a favourite takes only a URL string, while the other actions send a
         * RequestBody.
         */
        void getCancelCollection(String url);
        void getSaveComments(RequestBody arre);
    }
}
