/*
 * One project-list call: the presenter sends an id together with a RequestBody, and on success the
 * view receives the whole ProjectBean.
 */
package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.ProjectBean;

import okhttp3.RequestBody;

/**
 * 科研活动: the research projects of a scholar or institution.
 */
public interface ScientificContract {
    interface View extends BaseView {
        void getKycgProjectListSuccess(ProjectBean bean);
    }

    interface Presenter extends BasePresenter<ScientificContract.View> {
        void getKycgProjectList(String id, RequestBody arre);
    }
}
