/*
 * Pairs the home page with its presenter for its four sections: journals, tools, news flashes and
 * reports. Each section has its own request, which takes a query map, and its own callback, which
 * receives a list of that section's bean.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.HomeDtBean;
import com.org.nongke.model.bean.HomeQkBean;
import com.org.nongke.model.bean.HomeReportBean;
import com.org.nongke.model.bean.ToolBean;

import java.util.HashMap;
import java.util.List;

/**
 * 首页：期刊、工具、快讯、报告
 */
public interface HomeContract {
    interface View extends BaseView {
        void getHomeQkListSuccess(List<HomeQkBean> t);

        void getHomeToolListSuccess(List<ToolBean> t);

        void getHomeDtListSuccess(List<HomeDtBean> t);

        void getHomeReportListSuccess(List<HomeReportBean> t);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeQkList(HashMap<String, Object> map);

        void getHomeToolList(HashMap<String, Object> map);

        /**
         * This request is answered by getHomeDtListSuccess with a list of HomeDtBean.
         */
        void getHomeDtListList(HashMap<String, Object> map);

        void getHomeReportlist(HashMap<String, Object> map);
    }
}
