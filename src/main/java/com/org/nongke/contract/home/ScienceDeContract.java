/*
 * Pairs the agricultural news detail screen with its presenter: getScienceDe takes an id and a
 * uid, and the answer arrives as a ScrenceDeBean.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.ScrenceDeBean;

/**
 * 农业资讯详情
 */
public interface ScienceDeContract {
    interface View extends BaseView {
        void getScienceDeSuccess(ScrenceDeBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getScienceDe(String id, String uid);
    }
}
