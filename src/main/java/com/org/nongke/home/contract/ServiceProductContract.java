/*
 * Pairs three presenter requests with matching view callbacks: one lists service products as an
 * AllToolBean, and two handle adding and removing a subscription.
 */
package com.org.nongke.home.contract;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.AllToolBean;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface ServiceProductContract {
    interface View extends BaseView {
        void getServiceProductsListSuccess(AllToolBean t);
        /**
         * Both subscription callbacks carry no data and only signal success.
         */
        void doRequestAddSubscribeProSuccess();
        void doRequestMinusSubscribeProSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getServiceProductsListList(HashMap<String, Object> map);

        /**
         * The add request sends an OkHttp RequestBody, while the minus request below takes only a
         * url string.
         */
        void doRequestAddSubscribePro(RequestBody arre);

        void doRequestMinusSubscribePro(String url);
    }
}
