/*
 * Pairs a presenter request for a JournalInfoBean, built only from a map, with the view callback
 * that receives it.
 */
package com.org.nongke.home.contract;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.JournalInfoBean;

import java.util.HashMap;

public interface JournalInfoContract {
    interface View extends BaseView {
        void getJournalInfoSuccess(JournalInfoBean t);
    }

    interface Presenter extends BasePresenter<View> {
        void getJournalInfo(HashMap<String, Object> map);
    }
}
