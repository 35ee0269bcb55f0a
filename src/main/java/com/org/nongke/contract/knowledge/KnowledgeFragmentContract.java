/*
 * Pairs the subscription push screen with its presenter: loadAllSubscribePro takes a query map,
 * and the categories come back as a list through doRequestAllSubscribeProSuccess.
 */
package com.org.nongke.contract.knowledge;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 订阅智能推送 (the categories shown as tabs)
 */
public interface KnowledgeFragmentContract {
    interface View extends BaseView {
        void doRequestAllSubscribeProSuccess(List<DataKnowledgeAllProSuscriber> list);
    }

    interface Presenter extends BasePresenter<View> {
        void loadAllSubscribePro(HashMap<String, Object> map);
    }
}
