/*
 * Pairs a presenter request for a ScienceListBean, taking only a map, with the view callback that
 * receives it.
 */
package com.org.nongke.home.contract;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.ScienceListBean;

import java.util.HashMap;

public interface ScienceContract {
    interface View extends BaseView {
        void getScienceListSuccess(ScienceListBean t);
    }

    interface Presenter extends BasePresenter<View> {
        void getScienceListList(HashMap<String, Object> map);
    }
}
