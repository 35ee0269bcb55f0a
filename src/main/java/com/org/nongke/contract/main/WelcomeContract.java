package com.org.nongke.contract.main;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"}, d2 = {"Lcom/org/nongke/contract/main/WelcomeContract;", "", "Presenter", "View", "app_freeRelease"})
public abstract interface WelcomeContract {
    @Metadata(mv = {1, 1, 13}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004"}, d2 = {"Lcom/org/nongke/contract/main/WelcomeContract$View;", "Lcom/org/nongke/base/BaseView;", "goToMainActivity", "", "app_freeRelease"})
    public static abstract interface View
            extends BaseView {
        public abstract void goToMainActivity();
    }

    @Metadata(mv = {1, 1, 13}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\b\u0010\u0003\u001a\u00020\u0004H&\u00a8\u0006\u0005"}, d2 = {"Lcom/org/nongke/contract/main/WelcomeContract$Presenter;", "Lcom/org/nongke/base/BasePresenter;", "Lcom/org/nongke/contract/main/WelcomeContract$View;", "getJsConfigByNet", "", "app_freeRelease"})
    public static abstract interface Presenter
            extends BasePresenter<WelcomeContract.View> {
        public abstract void getJsConfigByNet();
    }
}
