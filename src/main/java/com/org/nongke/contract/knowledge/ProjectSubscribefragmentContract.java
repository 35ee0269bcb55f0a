/*
 * Pairs a subscription-management View with a Presenter typed to it through BasePresenter. It
 * covers the subscribe-pro calls (load all, add, remove) and the theme calls (add, remove, load
 * the user's own, load recommended). Results reach the View as DataKnowledgeAllProSuscriber lists,
 * plain string lists or raw JSONObjects.
 */
package com.org.nongke.contract.knowledge;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Description: 栏目订阅 and 主题词管理. Both tabs share one presenter, so each view method has an
 * empty default and each tab implements its own half.
 */
public interface ProjectSubscribefragmentContract {
    /**
     * Every callback has a default body, so a tab that leaves out an override still compiles, and
     * that result is dropped without any error.
     */
    interface View extends BaseView {
        default void postSubscribeEvent() {
        }

        default void postSubscribeRefresh() {
        }

        default void showSubscribeList(List<DataKnowledgeAllProSuscriber> list) {
        }

        default void onSubscribeNamesLoaded(List<String> names) {
        }

        default void onAllSubscribeLoaded(List<DataKnowledgeAllProSuscriber> list) {
        }

        default void onJsonLoaded(JSONObject json) {
        }

        default void onSubscribeThemeResult(JSONObject json) {
        }

        default void showSubscribeThemes(List<String> themes) {
        }

        default void showHotThemes(List<DataKnowledgeAllProSuscriber> themes) {
        }

        default void doRequestAllSubscribeJournalSuccess(List<DataKnowledgeAllProSuscriber> list) {
        }

        default void getSubscribeSuccess() {
        }
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Loading takes a query map, while the add and remove calls below take a RequestBody or a
         * bare URL.
         */
        void loadAllSubscribePros(HashMap<String, Object> map);

        void requestAddSubscribePro(RequestBody body);

        /**
         * Removal gets only a URL string, so whatever names the item to drop must already be
         * inside that URL.
         */
        void requestMinusSubscribePro(String url);

        /**
         * Theme add passes the user id beside the body, whereas removeSubscribeTheme again takes
         * only a URL.
         */
        void addSubscribeTheme(String userId, RequestBody body);

        void removeSubscribeTheme(String url);

        void loadMySubscribeThemes(String userId);

        void loadRecommendSubscribeThemes(String userId);
    }
}
