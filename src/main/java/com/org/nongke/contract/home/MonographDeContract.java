package com.org.nongke.contract.home;

import com.org.nongke.base.BasePresenter;
import com.org.nongke.base.BaseView;
import com.org.nongke.model.bean.CommentsBean;
import com.org.nongke.model.bean.CommentsContent;
import com.org.nongke.model.bean.DetailsInfoBean;
import com.org.nongke.model.bean.MonographContent;
import com.org.nongke.model.bean.XgNewsBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 专著详情: onSuccess1 details, onSuccess2 cancelled collection, onSuccess3 comments,
 * onSuccess4 saved collection, onSuccess5 vote, onSuccess6 saved comment.
 */
public interface MonographDeContract {
    interface View extends BaseView {
        void onSuccess(MonographContent content);
        void onSuccess(List<XgNewsBean> list);
        void onSuccess1(DetailsInfoBean bean);
        void onSuccess2(JSONObject result);
        void onSuccess3(CommentsBean bean);
        void onSuccess4(JSONObject result);
        void onSuccess5(String s);
        void onSuccess6(CommentsContent content);
    }

    interface Presenter extends BasePresenter<View> {
        void getMonographDe(String id, HashMap<String, Object> map);
        void getDetailsInfo(String type, String id);
        void getXgNewList(String type, String id, HashMap<String, Object> map);
        void getCommentsList(HashMap<String, Object> map);
        void getVoters(RequestBody arre);
        void getSaveCollection(RequestBody arre);
        void getCancelCollection(String url);
        void getSaveComments(RequestBody arre);
    }
}
