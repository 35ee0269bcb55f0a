/*
 * Pairs the searched report detail screen with its presenter. The screen asks for the report, its
 * extra info, related items, comments and the vote, favourite and comment actions. The answers
 * come back through View callbacks, since every request returns void.
 */
package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.DetailsInfoBean;
import com.org.nongke.model.bean.ReportContent;
import com.org.nongke.model.bean.XgNewsBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 报告详情
 */
public interface ReportSearchDeContract {
    interface View extends BaseView {
        void getReportDetailSuccess(ReportContent content);
        void getDetailsInfoSuccess(DetailsInfoBean bean);
        void getXgNewsListSuccess(List<XgNewsBean> list);
        void getCommentsSuccess(CommentsBean bean);
        void getVotersSuccess(String s);
        void saveCollectionSuccess(JSONObject result);
        void cancelCollectionSuccess(JSONObject result);
        void saveCommentsSuccess(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void getReportDe(String id, HashMap<String, Object> map);
        void getDetailsInfo(String type, String id);
        /**
         * Related items are addressed by type, id and a query map, and they arrive as a list of
         * XgNewsBean.
         */
        void getXgNewList(String type, String id, HashMap<String, Object> map);
        void getCommentsList(HashMap<String, Object> map);
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        /**
         * Cancelling a favourite takes only a URL string; the other actions send a RequestBody.
         */
        void getCancelCollection(String url);
        void getSaveComments(RequestBody arre);
    }
}
