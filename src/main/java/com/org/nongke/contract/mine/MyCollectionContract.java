package com.org.nongke.contract.mine;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.MyCollectionTwoBean;

import org.json.JSONObject;

import java.util.HashMap;

import kotlin.Metadata;

/**
 * 收藏
 */
@Metadata(mv = {1, 1, 13}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"}, d2 = {"Lcom/org/nongke/contract/mine/MyCollectionContract;", "", "Presenter", "View", "app_freeRelease"})
public abstract interface MyCollectionContract {
    @Metadata(mv = {1, 1, 13}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&J\u0012\u0010\u0006\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0007H&\u00a8\u0006\b"}, d2 = {"Lcom/org/nongke/contract/mine/MyCollectionContract$View;", "Lcom/org/nongke/base/BaseView;", "getCancelCollection2", "", "t", "Lorg/json/JSONObject;", "getMyCollection2Success", "Lcom/org/nongke/model/bean/MyCollectionTwoBean;", "app_freeRelease"})
    public static abstract interface View
            extends BaseView {
        public abstract void getCancelCollection2(JSONObject json);

        public abstract void getMyCollection2Success(MyCollectionTwoBean collectionBean);
    }

    @Metadata(mv = {1, 1, 13}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H&J,\u0010\u0007\u001a\u00020\u00042\"\u0010\b\u001a\u001e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\n0\tj\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\n`\u000bH&\u00a8\u0006\f"}, d2 = {"Lcom/org/nongke/contract/mine/MyCollectionContract$Presenter;", "Lcom/org/nongke/base/BasePresenter;", "Lcom/org/nongke/contract/mine/MyCollectionContract$View;", "getCancelCollection2", "", "url", "", "getMyCollection2List", "map", "Ljava/util/HashMap;", "", "Lkotlin/collections/HashMap;", "app_freeRelease"})
    public static abstract interface Presenter
            extends BasePresenter<MyCollectionContract.View> {
        public abstract void getCancelCollection2(String url);
        public abstract void getMyCollection2List(HashMap<String, Object> map);
    }
}
