/*
 * Pairs the journal subscription screens with one presenter. The presenter loads journals,
 * recommendations and the user's subscriptions, and adds or removes subscriptions, and each answer
 * returns through a View callback. The two default callbacks let a screen that does not show a
 * result skip implementing it.
 */
package com.org.nongke.contract.knowledge;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.JournalBean;
import com.org.nongke.model.bean.KnowledgeServiceData;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Description: 期刊订阅 (the journal tab of the subscription screen and the journal search screen)
 */
public interface JournalSubscribefragmentContract {
    interface View extends BaseView {
        void onCancelSubscribeSuccess(JournalBean bean);

        void onSubscribeSuccess(JournalBean bean);

        void onRecommendListLoaded(List<KnowledgeServiceData> list);

        void onJournalLoaded(JournalBean bean);

        /** Journal search results; only the search screen shows them. */
        default void getKnowledgeMySubscribeJournalListSuccess(JournalBean bean) {
        }

        /**
         * This callback does nothing by default, so a screen overrides it only if it shows an
         * empty state.
         */
        default void onLoadEmpty(JournalBean bean) {
        }
    }

    interface Presenter extends BasePresenter<View> {
        void cancelSubscribeJournal(HashMap<String, Object> map);

        /**
         * Listing journals and subscribing send a RequestBody, while the other requests send a
         * query map.
         */
        void loadJournalList(RequestBody body);

        void requestRecommendSubscribeJournal(HashMap<String, Object> map);

        void addSubscribeJournal(RequestBody body);

        void loadMySubscribeJournals(HashMap<String, Object> map);
    }
}
