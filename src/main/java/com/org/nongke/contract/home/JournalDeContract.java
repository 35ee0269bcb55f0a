/*
 * Pairs the journal detail screen with its presenter. The screen requests the journal, its papers,
 * subscription changes and the vote, favourite and comment actions. The answers come back through
 * View callbacks, because every request returns void.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.JournalBean;
import com.org.nongke.model.bean.JournalContent;
import com.org.nongke.model.bean.JournalLwBean;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 期刊详情
 */
public interface JournalDeContract {
    interface View extends BaseView {
        void getJournalDeSuccess(JournalContent content);
        void getJournalLwSuccess(JournalLwBean bean);
        /**
         * Both subscribing and unsubscribing answer with a JournalBean, even though their requests
         * take different argument types.
         */
        void getKnowledgeAddSubscribeJournalSuccess(JournalBean bean);
        void getKnowledgeCancelSubscribeJournalListSuccess(JournalBean bean);
        void getVotersSuccess(String s);
        void getSaveCollectionSuccess(JSONObject result);
        /**
         * This callback lacks the get prefix used by its neighbours; it answers
         * getCancelCollection.
         */
        void cancelCollectionSuccess(JSONObject result);
        void getSaveCommentsSuccess(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void getJournalDe(String id, HashMap<String, Object> map);
        void getJournalLw(String id, HashMap<String, Object> map);
        void getKnowledgeAddSubscribeJournal(RequestBody arre);
        /**
         * Unsubscribing sends a query map, while subscribing sends a RequestBody.
         */
        void getKnowledgeCancelSubscribeJournalList(HashMap<String, Object> map);
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        void getCancelCollection(String url);
        void getSaveComments(RequestBody arre);
    }
}
