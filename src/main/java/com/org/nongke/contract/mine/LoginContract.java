/*
 * Both presenter calls take a prebuilt RequestBody. The code request reports success with no
 * payload, while phone login hands the view a LoginResp.
 */
package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.LoginResp;

import okhttp3.RequestBody;

/**
 * 登录: SMS code and phone sign-in.
 */
public interface LoginContract {
    interface View extends BaseView {
        void getVerifyCodeSuccess();

        void doLoginByPhoneSuccess(LoginResp resp);
    }

    interface Presenter extends BasePresenter<LoginContract.View> {
        void requestVerifyCode(RequestBody arre);

        void loginByPhone(RequestBody arre);
    }
}
