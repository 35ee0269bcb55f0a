/*
 * The presenter takes two maps: named RequestBody parts for the multipart form and a separate map
 * of plain values. The view gets the server's JSONObject back.
 */
package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 意见反馈: text and pictures sent as one multipart request.
 */
public interface FeedBackContract {
    interface View extends BaseView {
        void getFeedbackSuccess(JSONObject t);
    }

    interface Presenter extends BasePresenter<FeedBackContract.View> {
        void getFeedbackData(HashMap<String, RequestBody> params, HashMap<String, Object> map);
    }
}
