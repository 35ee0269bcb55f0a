package com.org.nongke.home.contract;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CgBean;

public interface CgContract {
    interface View extends BaseView {
        /**
         * Only a success callback is declared; it receives the whole bean.
         */
        void getCgListSuccess(CgBean t);
    }

    interface Presenter extends BasePresenter {
    }
}
