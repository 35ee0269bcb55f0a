package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.MyAttentionBean;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 我的关注: the users I follow.
 */
public interface MyAttentionContract {
    interface View extends BaseView {
        void getMyAttentionSuccess(MyAttentionBean bean);

        void getAttentionSuccess(JSONObject t);

        void getCancelAttentionSuccess(JSONObject t);
    }

    interface Presenter extends BasePresenter<MyAttentionContract.View> {
        void getMyAttentionList(HashMap<String, Object> map);

        /**
         * Following takes a request body, while listing and unfollowing take field maps.
         */
        void getAttention(RequestBody arre);

        void getCancelAttention(HashMap<String, Object> map);
    }
}
