/*
 * Declares the contract between a screen and its presenter for loading a CgBean list.
 */
package com.org.nongke.home.contract;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CgBean;

import java.util.HashMap;

public interface CgContract {
    interface View extends BaseView {
        /**
         * Receives the CgBean result once the request succeeds.
         */
        void getCgListSuccess(CgBean t);
    }

    interface Presenter extends BasePresenter<View> {
        void getCgList(String type, String id, HashMap<String, Object> map);
    }
}
