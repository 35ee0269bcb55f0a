package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.DetailsInfoBean;
import com.org.nongke.model.bean.SoftwareContent;
import com.org.nongke.model.bean.XgNewsBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 软件著作权详情
 */
public interface SoftwareDeContract {
    interface View extends BaseView {
        void showSoftwareDetail(SoftwareContent content);
        void showDetailsInfo(DetailsInfoBean bean);
        void showXgNewsList(List<XgNewsBean> list);
        void showCommentsList(CommentsBean bean);
        /**
         * The vote outcome arrives as a plain String.
         */
        void showVoteResult(String s);
        void showSaveCollection(JSONObject result);
        void showCancelCollection(JSONObject result);
        void showSaveComment(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void loadSoftwareDetail(String id, HashMap<String, Object> map);
        void loadDetailsInfo(String type, String id);
        void loadXgNewsList(String type, String id, HashMap<String, Object> map);
        void loadCommentsList(HashMap<String, Object> map);
        void voteSoftware(RequestBody arre);
        void saveCollection(RequestBody arre);
        /**
         * Cancelling a favourite takes only a URL; voting, saving a favourite and commenting send
         * a RequestBody.
         */
        void cancelCollection(String url);
        void saveComment(RequestBody arre);
    }
}
