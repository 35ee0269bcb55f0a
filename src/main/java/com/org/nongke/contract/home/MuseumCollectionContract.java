/*
 * Pairs the holdings and database search list screen with its presenter. The screen fetches either
 * list and applies like or favourite changes to entries, and the answers come back through View
 * callbacks.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.DataBaseResultBean;
import com.org.nongke.model.bean.MuseumCollectionResponse;

import java.util.HashMap;

/**
 * 馆藏资源与数据库的检索列表
 */
public interface MuseumCollectionContract {
    interface View extends BaseView {
        void getMuseumCollectionListSuccess(MuseumCollectionResponse t);

        void getDataBaseResultListSuccess(DataBaseResultBean t);

        /**
         * The like and favourite callbacks carry no payload.
         */
        void saveCollectSuccess();

        void cancelCollectSuccess();

        void saveThumbsUpSuccess();

        void cancelThumbsUpSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The holdings list is requested with a complete URL string, while the database list takes
         * a query map.
         */
        void getMuseumCollectionList(String url);

        void getDataBaseResultList(HashMap<String, Object> map);

        void saveCollect(HashMap<String, Object> map);

        void cancelCollect(HashMap<String, Object> map);

        void saveThumbsUp(HashMap<String, Object> map);

        void cancelThumbsUp(HashMap<String, Object> map);
    }
}
