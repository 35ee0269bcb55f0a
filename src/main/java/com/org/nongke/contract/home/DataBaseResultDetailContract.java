/*
 * Pairs the database record detail screen with its presenter. Every request, including like and
 * favourite changes, is sent as a query map, and each result returns through a View callback.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.DataBaseDetailBean;

import java.util.HashMap;

/**
 * 数据库详情
 */
public interface DataBaseResultDetailContract {
    interface View extends BaseView {
        void getDataBaseResultDetailListSuccess(DataBaseDetailBean t);

        /**
         * The four like and favourite callbacks carry no payload, so the call itself is the only
         * sign that the change succeeded.
         */
        void cancelThumbsUpSuccess();

        void saveThumbsUpSuccess();

        void saveCollectSuccess();

        void cancelCollectSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getDataBaseResultDetailList(HashMap<String, Object> map);

        void cancelThumbsUp(HashMap<String, Object> map);

        void saveThumbsUp(HashMap<String, Object> map);

        void saveCollect(HashMap<String, Object> map);

        void cancelCollect(HashMap<String, Object> map);
    }
}
