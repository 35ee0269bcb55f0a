/*
 * Pairs a presenter request for InstitutionContent, keyed by an id plus a parameter map, with the
 * view callback that receives it.
 */
package com.org.nongke.home.contract;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.InstitutionContent;

import java.util.HashMap;

public interface InstitutionDeContract {
    interface View extends BaseView {
        void getInstitutionDeSuccess(InstitutionContent t);
    }

    /**
     * Bound to this View through BasePresenter's type parameter.
     */
    interface Presenter extends BasePresenter<View> {
        void getInstitutionDe(String id, HashMap<String, Object> map);
    }
}
