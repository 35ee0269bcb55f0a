/*
 * Pairs the conference detail screen with its presenter. The screen requests the conference, its
 * extra info, comments and the vote, favourite and comment actions. The answers come back through
 * View methods, because every request returns void.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.ConferenceContent;
import com.org.nongke.model.bean.DetailsInfoBean;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 会议详情
 */
public interface ConferenceDeContract {
    /**
     * The seven getXxxSuccess callbacks correspond by name to the seven Presenter requests, for
     * example getConferenceDe is answered by getConferenceDetailSuccess.
     */
    interface View extends BaseView {
        void getConferenceDetailSuccess(ConferenceContent content);
        void getDetailsInfoSuccess(DetailsInfoBean bean);
        void getCommentsListSuccess(CommentsBean bean);
        void getVotersSuccess(String s);
        void getSaveCollectionSuccess(JSONObject result);
        void getCancelCollectionSuccess(JSONObject result);
        void getSaveCommentsSuccess(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void getConferenceDe(String id, HashMap<String, Object> map);
        void getDetailsInfo(String type, String id);
        void getCommentsList(HashMap<String, Object> map);
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        void getCancelCollection(String url);
        void getSaveComments(RequestBody arre);
    }
}
