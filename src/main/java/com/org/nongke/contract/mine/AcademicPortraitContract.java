package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.ProfileBean;

import kotlin.Metadata;

/**
 * desc   :学术画像
 */
@Metadata(mv = {1, 1, 13}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"}, d2 = {"Lcom/org/nongke/contract/mine/AcademicPortraitContract;", "", "Presenter", "View", "app_freeRelease"})
public abstract interface AcademicPortraitContract {
    @Metadata(mv = {1, 1, 13}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&\u00a8\u0006\u0006"}, d2 = {"Lcom/org/nongke/contract/mine/AcademicPortraitContract$View;", "Lcom/org/nongke/base/BaseView;", "getProfileSuccess", "", "t", "Lcom/org/nongke/model/bean/ProfileBean;", "app_freeRelease"})
    public static abstract interface View
            extends BaseView {
        public abstract void getProfileSuccess(ProfileBean profileBean);
    }

    @Metadata(mv = {1, 1, 13}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\u0007"}, d2 = {"Lcom/org/nongke/contract/mine/AcademicPortraitContract$Presenter;", "Lcom/org/nongke/base/BasePresenter;", "Lcom/org/nongke/contract/mine/AcademicPortraitContract$View;", "getProfileData", "", "uid", "", "app_freeRelease"})
    public static abstract interface Presenter
            extends BasePresenter<AcademicPortraitContract.View> {
        public abstract void getProfileData(String uid);
    }
}
