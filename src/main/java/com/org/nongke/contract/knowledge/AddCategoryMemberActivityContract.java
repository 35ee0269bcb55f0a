package com.org.nongke.contract.knowledge;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;

import kotlin.Metadata;

/**
 * desc   : 添加类别成员界面
 */
public abstract interface AddCategoryMemberActivityContract {
    @Metadata(mv = {1, 1, 13}, d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"Lcom/org/nongke/contract/knowledge/AddCategoryMemberActivityContract$View;", "Lcom/org/nongke/base/BaseView;", "app_freeRelease"})
    public static abstract interface View extends BaseView {
    }

    @Metadata(mv = {1, 1, 13}, d1 = {"\0\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001\u00a8\u0006\u0003"}, d2 = {"Lcom/org/nongke/contract/knowledge/AddCategoryMemberActivityContract$Presenter;", "Lcom/org/nongke/base/BasePresenter;", "Lcom/org/nongke/contract/knowledge/AddCategoryMemberActivityContract$View;", "app_freeRelease"})
    public static abstract interface Presenter
            extends BasePresenter<AddCategoryMemberActivityContract.View> {
    }
}
