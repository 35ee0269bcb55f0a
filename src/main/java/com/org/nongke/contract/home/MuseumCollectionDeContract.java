/*
 * Pairs the holdings detail screen with its presenter. The screen requests the item, its resources
 * and a document link, and toggles like and favourite, always sending a query map. The answers
 * return through View callbacks.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.DocumentLinkBean;
import com.org.nongke.model.bean.MuseumCollectionBean;
import com.org.nongke.model.bean.MuseumZyBean;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 馆藏资源详情
 */
public interface MuseumCollectionDeContract {
    interface View extends BaseView {
        void getMuseumCollectionDeSuccess(MuseumCollectionBean t);

        void getMuseumZySuccess(MuseumZyBean t);

        /**
         * This name is used for both the request and its callback, which differ only in parameter
         * type: a HashMap for the request and a DocumentLinkBean for the answer.
         */
        void getDocumCollectionLink(DocumentLinkBean t);

        void saveThumbsUpSuccess();

        void cancelThumbsUpSuccess();

        /**
         * Favourite changes return the raw JSONObject answer, while like changes return nothing.
         */
        void saveCollectSuccess(JSONObject t);

        void cancelCollectSuccess(JSONObject t);
    }

    interface Presenter extends BasePresenter<View> {
        void getMuseumCollectionDe(HashMap<String, Object> map);

        void getMuseumZy(HashMap<String, Object> map);

        void getDocumCollectionLink(HashMap<String, Object> map);

        void saveThumbsUp(HashMap<String, Object> map);

        void cancelThumbsUp(HashMap<String, Object> map);

        void saveCollect(HashMap<String, Object> map);

        void cancelCollect(HashMap<String, Object> map);
    }
}
