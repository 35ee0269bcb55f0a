package com.org.nongke.contract.knowledge;

import android.util.ArrayMap;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.KnowledgeServiceData;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Description: one category's update stream, with like and favourite
 */
public interface KnowledgeDynamicFragmentContract {
    interface View extends BaseView {
        void getKnowledgeInfoDynamicListSuccess(List<KnowledgeServiceData> list);

        void saveThumbsUpSuccess();

        void saveCollectSuccess();

        void cancelCollectSuccess();

        /** Runs before each action's own callback: closes the loading state the action opened. */
        default void operationSuccess() {
            stateMain();
        }
    }

    interface Presenter extends BasePresenter<View> {
        void loadDynamicInfoList(ArrayMap<String, Object> typeMap);

        void cancelCollect(String url);

        void saveCollect(RequestBody body);

        void saveThumbsUp(RequestBody body);
    }
}
