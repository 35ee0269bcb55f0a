/*
 * Pairs the research report detail screen with its presenter. Every request takes a map, and each
 * answer returns through a View callback.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.ReportCommentBean;
import com.org.nongke.model.bean.ReportDeBean;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 研究报告详情
 */
public interface ReportDeContract {
    interface View extends BaseView {
        void getReportDetailSuccess(ReportDeBean bean);
        void getReportCommentsSuccess(ReportCommentBean bean);
        void saveCommentSuccess(JSONObject result);
        /**
         * Like changes return no payload, while comment and favourite changes return the raw
         * JSONObject.
         */
        void saveThumbsUpSuccess();
        void cancelThumbsUpSuccess();
        void saveCollectionSuccess(JSONObject result);
        void cancelCollectionSuccess(JSONObject result);
    }

    interface Presenter extends BasePresenter<View> {
        void getReportDe(HashMap<String, Object> map);
        void getReportComment(HashMap<String, Object> map);
        /**
         * Here the map values are RequestBody parts keyed by field name, not plain query values.
         */
        void getSaveComment(HashMap<String, RequestBody> map);
        void saveThumbsUp(HashMap<String, Object> map);
        void cancelThumbsUp(HashMap<String, Object> map);
        void getSaveCollection(HashMap<String, Object> map);
        void getCancelCollection(HashMap<String, Object> map);
    }
}
