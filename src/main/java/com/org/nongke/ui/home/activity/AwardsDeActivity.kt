/*
 * Shows one award record and lets the user vote it up, collect it, comment on it and share it.
 * initEventAndData reads the "id" extra, binds the comment list, installs the click and key
 * listeners, then asks the presenter for the record. The presenter answers through showAwardsDe,
 * which fills the shared fields (title, type, author_id, isdz, issc) and then requests the comment
 * list, which returns through showCommentsList. The click handlers read those shared fields, so
 * actions taken before the record arrives send an empty type and an empty author list. Vote and
 * collect results come back through the show callbacks, which flip the flags and swap the icons.
 */
package com.org.nongke.ui.home.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.AwardsDeContract
import com.org.nongke.model.bean.AwardsContent
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.presenter.home.AwardsDePresenter
import com.org.nongke.ui.home.adapter.JournalCommentAdapter
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.TagSpan
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionShareDialog
import kotlinx.android.synthetic.main.awardsde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

class AwardsDeActivity : RootActivity<AwardsDePresenter>(), AwardsDeContract.View {
    /**
     * Resource id taken from the launching intent; it is sent with every vote, collect and comment
     * request.
     */
    var deid="";
    /**
     * Set to the server's comment total on each list load, then raised by one for each saved
     * comment so the header count stays current without a reload.
     */
    var contnum=0;
    /**
     * Sent with the comment list request; nothing in this class changes it, so only the first page
     * is fetched.
     */
    var page=1;
    var title="";

    var type=""
    var uid : String;
    init{
        // Read during construction. A null preference instance or a null id turns into the text
        // "null" through toString.
        uid=SharedPreferenceUtil.getInstance(this)?.mUserId.toString();
    }
    /**
     * These flags mirror the server's vote and collect state. showAwardsDe sets them, and the vote
     * and collect callbacks flip them.
     */
    var isdz=false;
    var issc=false;
    /**
     * Refilled on each record load. Vote and collect bodies send it as a JSON array, and the
     * cancel URL sends it as repeated aid parameters.
     */
    var author_id: MutableList<String> =ArrayList<String>();
    override val layout=R.layout.awardsde_layout;
    var journalCommentAdapter: JournalCommentAdapter?=null;
    /**
     * This list object is shared with the adapter. Comments are only ever appended to it, never
     * removed.
     */
    var pllist: MutableList<CommentsContent> =ArrayList<CommentsContent>();
    override fun initInject() {
        activityComponent.inject(this);
        mPresenter.attachView(this);
    }

    override fun initEventAndData() {
        super.initEventAndData()
        deid= intent.getStringExtra("id");
        tv_title.setText("获奖详情")
        ll_left.setOnClickListener {
            finish();
        }
        awardsde_plrcv.layoutManager=LinearLayoutManager(this);
        journalCommentAdapter= JournalCommentAdapter(R.layout.report_comment_layout,pllist);
        awardsde_plrcv.adapter=journalCommentAdapter;
        initlistener();
        // Puts the screen into its loading state before the record request goes out.
        stateLoading();
        setAwardsDe();
    }
    fun initlistener(){
        xgnews_etpl.setOnKeyListener(object:View.OnKeyListener{
            override  fun onKey(v: View?,keyCode: Int,event: KeyEvent ):Boolean{
                // Enter key released: hide the keyboard and post the comment
                if (keyCode == KeyEvent.KEYCODE_ENTER){
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        var imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager ;
                        imm.hideSoftInputFromWindow(xgnews_etpl.getWindowToken(), 0) ;
                        setSaveComment(xgnews_etpl.text.toString())
                    }
                }
                // Returning false leaves the key event unconsumed, so the field still does its
                // default Enter handling.
                return false;
            }
        });
        xgnews_ivdz.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // The request sent depends on the current state: "neutral" when already voted up,
                // otherwise "up". isdz itself changes only in showVoters.
                if (isdz){
                    getVoters(author_id, deid, type, "neutral",uid)
                }else{
                    getVoters(author_id, deid, type, "up",uid)
                }
            }

        })
        xgnews_ivpl.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (view_main != null) {
                    // Posting delays the scroll until after the pending layout pass, so getTop of
                    // the count label is measured.
                    view_main.post(object:Runnable{
                        override fun run() {
                            view_main.scrollTo(0, awardsde_tvplnum.getTop());
                        }
                    });
                }
            }

        });
        xgnews_ivsc.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (issc){
                    // For example, uid U, deid D and authors ["a1","a2"] give
                    // api/v1/favlists?uid=U&rid=D&aid=a1&aid=a2.
                    var url="api/v1/favlists?uid=$uid&rid=$deid"
                    if (!author_id.isEmpty()){
                        author_id.forEach()
                        {
                            url+="&aid=$it"
                        }
                    }
                    mPresenter.getCancelCollection(url)
                }else {
                    var map=HashMap<String,Any>();
                    map.put("collect_author_id", author_id);
                    map.put("resource_id",deid);
                    map.put("resource_type",type);
                    map.put("resource_title",title);
                    map.put("user_id",uid);

                    val json=JsonUtils.toJson(map);
                    val body=RequestBody.create(App.JSON, json);
                    mPresenter.getSaveCollection(body);
                }
            }

        })
        xgnews_ivfx.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // Both items share the same title, content text and link. The third argument is 0
                // for the friend item and 1 for the timeline item.
                val  shareDialog=ActionShareDialog(this@AwardsDeActivity).create();
                shareDialog.addItem("微信好友", object: View.OnClickListener{
                    override fun onClick(v: View?) {
                        ShareUtils.share(App.wxApi,this@AwardsDeActivity, 0,title, awardsde_tvcontent.text.toString(),"https://scholar.example",null);
                    }
                }).addTimelineItem("朋友圈", object: View.OnClickListener{
                    override fun onClick(v: View?) {

                        ShareUtils.share(App.wxApi,this@AwardsDeActivity, 1,title, awardsde_tvcontent.text.toString(),"https://scholar.example",null);
                    }
                }).show();
            }

        });
    }
    fun setAwardsDe(){
        var map=HashMap<String,Any>();
        map.put("uid",uid);
        // The uid is sent so that the server can return this user's vote and collect flags with
        // the record.
        mPresenter.getAwardsDe(deid,map);
    }
    override fun showAwardsDe(content: AwardsContent?) {
        if (content!=null){
            title=content.title;
            isdz=content.is_up_voted;
            issc=content.is_collected;
            type=content.type;
            // Cleared before the refill below, so a repeated load does not duplicate author ids.
            author_id.clear();
            if (content.cn_type != null && content.cn_type != "") {
                val span1= TagSpan(Color.parseColor("#0179B7"), Color.parseColor("#FFFFFF"));
                // This local title shadows the field set above. The span starts at the end of the
                // plain title and covers the space plus cn_type; for example, "ABC" with "XY"
                // gives "ABC XY", styled from 3 to 6.
                val title   =   SpannableString(content.title+" "+content.cn_type);
                title.setSpan(span1, content.title!!.length, content.title!!.length+1+content.cn_type!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                awardsde_tvtitle.text = title;
            }else{
                awardsde_tvtitle.text=content.title;
            }
            Glide.with(this).load(content.cover).placeholder(R.mipmap.icon_smll_hz).into(awardsde_ivzs);
            // These three labels receive only their bold prefix; no team, person or institution
            // values are appended.
            awardsde_tvtd.text= Html.fromHtml("<font color='#333333'>获奖团队：</font>");
            awardsde_tvwcr.text= Html.fromHtml("<font color='#333333'>主要完成人：</font>");
            awardsde_tvjg.text= Html.fromHtml("<font color='#333333'>主要完成机构：</font>");
            // The nomination label is hidden when nominate_institution is null or empty.
            if (content.nominate_institution==null || content.nominate_institution.isEmpty()){
                awardsde_tvdw.visibility=View.GONE;
            }else{
                awardsde_tvdw.visibility=View.VISIBLE;
                awardsde_tvdw.text= Html.fromHtml("<font color='#333333'>提名单位：</font>");
            }
            if (content.abstracts ==null || content.abstracts == ""){
                awardsde_tvcontent.visibility=View.GONE;
            }else{
                awardsde_tvcontent.visibility=View.VISIBLE;
                // The contribution text is appended after the label and parsed as HTML together
                // with it.
                awardsde_tvcontent.text=Html.fromHtml("<font color='#333333'>主要贡献：</font>"+content.abstracts);
            }
            if (content.author_id!=null && !content.author_id.isEmpty()){
                author_id.addAll(content.author_id);
            }
            awardsde_tvlook.text=content.browse_count.toString()+"次";
            if (!content.is_up_voted){
                xgnews_ivdz.setImageResource(R.mipmap.icon_details_dzno);
            }else{
                xgnews_ivdz.setImageResource(R.mipmap.icon_details_dzyes);
            }
            if (content.is_collected){
                xgnews_ivsc.setImageResource(R.mipmap.icon_details_scyes);
            }else{
                xgnews_ivsc.setImageResource(R.mipmap.icon_details_scno);
            }
            // Comments are requested by the id in the returned record, not by deid.
            setCommentsData(content.id);
        }
    }
    fun setCommentsData(rid:String){
        var map=HashMap<String,Any>();
        map.put("page",page);
        map.put("rid",rid);
        map.put("uid",uid);
        mPresenter.getCommentsList(map);
    }
    override fun showCommentsList(bean: CommentsBean?) {
        if (bean!=null){
            contnum= bean.totalElements;
            awardsde_tvplnum.text= bean.totalElements.toString()+"条评论";
            // New comments are appended, not replaced, and the same list object is handed back to
            // the adapter.
            pllist.addAll(bean.content);
            journalCommentAdapter!!.setNewData(pllist);
        }
    }

    fun setSaveComment(content:String){
        var map=HashMap<String,Any>();
        map.put("content",content);
        map.put("from_user_id",uid);
        map.put("resource_id",deid);
        map.put("resource_type",type);
        // No reply target is given; the field is sent as an empty value.
        map.put("to_user_id","");

        val json=JsonUtils.toJson(map);
        val body= RequestBody.create(App.JSON, json);
        mPresenter.getSaveComments(body);
    }
    override fun showSaveComments(content: CommentsContent?) {
        if (content!=null){
            // The count is raised locally rather than fetched again, and the new comment goes to
            // the end of the list.
            contnum++;
            awardsde_tvplnum.text= contnum.toString()+"条评论";
            pllist.add(content);
            journalCommentAdapter!!.setNewData(pllist);
            // Scrolls to the bottom edge of the comment list so the new comment comes into view.
            view_main.smoothScrollTo(0,awardsde_plrcv.bottom);
        }
    }
    override fun showVoters(vote: String?) {
        // The vote string is ignored. Each callback flips the state from isdz, so the icon toggles
        // once for every response the presenter delivers.
        if (isdz){
            ToastUtils.showToast("取消点赞成功");
            isdz=false;
            xgnews_ivdz.setImageResource(R.mipmap.icon_details_dzno);
        }else{
            ToastUtils.showToast("点赞成功");
            isdz=true;
            xgnews_ivdz.setImageResource(R.mipmap.icon_details_dzyes);
        }
    }
    /**
     * The type parameter shadows the field of the same name; the click handler passes that field.
     * The author list is serialized as an array under resource_author_id.
     */
    fun getVoters(authorid: List<String>, id:String,type:String,votetype:String,voterid:String){

        var map=HashMap<String,Any>();
        map.put("resource_author_id",authorid);
        map.put("resource_id",id);
        map.put("resource_type",type);
        map.put("vote_type",votetype);
        map.put("voter_id",voterid);
        val json=JsonUtils.toJson(map);
        val body=RequestBody.create(App.JSON,json);
        mPresenter.getVoters(body);
    }

    /**
     * Marks the record as collected whatever the response content is, so the next tap on the
     * collect icon sends the cancel request.
     */
    override fun showSaveCollection(content: JSONObject?) {
        ToastUtils.showToast("收藏成功");
        issc=true;
        xgnews_ivsc.setImageResource(R.mipmap.icon_details_scyes);
    }

    override fun showCancelCollection(content: JSONObject?) {
        issc=false;
        xgnews_ivsc.setImageResource(R.mipmap.icon_details_scno);
        ToastUtils.showToast("取消收藏成功");
    }
}
