/*
 * Contract for the follower list. The presenter fetches an AttentionMyBean from a query map.
 * Follow takes a RequestBody and unfollow takes a map, and each answers the view with the raw
 * JSONObject.
 */
package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.AttentionMyBean;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 关注我的: the users who follow me.
 */
public interface AttentionMyContract {
    interface View extends BaseView {
        void getAttentionMySuccess(AttentionMyBean bean);

        void getAttentionSuccess(JSONObject t);

        void getCancelAttentionSuccess(JSONObject t);
    }

    interface Presenter extends BasePresenter<AttentionMyContract.View> {
        void getAttentionMyList(HashMap<String, Object> map);

        void getAttention(RequestBody arre);

        void getCancelAttention(HashMap<String, Object> map);
    }
}
