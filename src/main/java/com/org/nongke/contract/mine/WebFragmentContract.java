package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.LoginResp;

import kotlin.Metadata;

/**
 * Description: 邮箱登录
 */
@Metadata(mv = {1, 1, 13}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"}, d2 = {"Lcom/org/nongke/contract/mine/WebFragmentContract;", "", "Presenter", "View", "app_freeRelease"})
public abstract interface WebFragmentContract {
    @Metadata(mv = {1, 1, 13}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&\u00a8\u0006\u0006"}, d2 = {"Lcom/org/nongke/contract/mine/WebFragmentContract$View;", "Lcom/org/nongke/base/BaseView;", "doLoginByEmailSuccess", "", "t", "Lcom/org/nongke/model/bean/LoginResp;", "app_freeRelease"})
    public static abstract interface View
            extends BaseView {
        public abstract void doLoginByEmailSuccess(LoginResp loginResp);
    }

    @Metadata(mv = {1, 1, 13}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0006H&\u00a8\u0006\b"}, d2 = {"Lcom/org/nongke/contract/mine/WebFragmentContract$Presenter;", "Lcom/org/nongke/base/BasePresenter;", "Lcom/org/nongke/contract/mine/WebFragmentContract$View;", "doLoginByEmail", "", "nonce", "", "code", "app_freeRelease"})
    public static abstract interface Presenter
            extends BasePresenter<WebFragmentContract.View> {
        public abstract void doLoginByEmail(String nonce, String code);
    }
}
