/*
 * Pairs the scholar-card View with its Presenter. getUserinfoData takes the uid apart from a query
 * map and answers with a UserInfoBean, while follow and unfollow hand back the server's raw
 * JSONObject.
 */
package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.UserInfoBean;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 学术名片: a scholar's card and following them.
 */
public interface AcademicContract {
    interface View extends BaseView {
        void showUserInfo(UserInfoBean userInfo);

        void onAttentionSuccess(JSONObject t);

        void onCancelAttentionSuccess(JSONObject t);
    }

    interface Presenter extends BasePresenter<AcademicContract.View> {
        void getUserinfoData(String uid, HashMap<String, Object> map);

        void getAttention(RequestBody arre);

        /**
         * Unfollow sends a map where follow sends a RequestBody, so the two calls build their
         * parameters differently.
         */
        void getCancelAttention(HashMap<String, Object> map);
    }
}
