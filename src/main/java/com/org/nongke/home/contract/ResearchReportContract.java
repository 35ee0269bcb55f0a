/*
 * Pairs a presenter request for a ResearchReportBean list, taking only a map, with the view
 * callback that receives the result.
 */
package com.org.nongke.home.contract;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.ResearchReportBean;

import java.util.HashMap;

public interface ResearchReportContract {
    interface View extends BaseView {
        void getResearchReportListSuccess(ResearchReportBean t);
    }

    interface Presenter extends BasePresenter<View> {
        void getResearchReportListList(HashMap<String, Object> map);
    }
}
