package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;

import org.json.JSONObject;

import okhttp3.RequestBody;

/**
 * 学术搜索：the ten search tabs (论文, 资讯, 项目, 标准, 专利, 报告, 会议, 期刊, 学者, 机构), B being the tab's page bean
 */
public interface SearchContract {
    interface View<B> extends BaseView {
        void getListSuccess(B bean);

        void saveThumbsUpSuccess(String result);

        void saveCollectSuccess(JSONObject result);

        void cancelCollectSuccess(JSONObject result);
    }

    interface Presenter<B> extends BasePresenter<View<B>> {
        /** id is the owner's id in 科研成果 mode, empty otherwise */
        void getList(String id, RequestBody body);

        void saveThumbsUp(RequestBody body);

        void saveCollect(RequestBody body);

        void cancelCollect(String url);
    }
}
