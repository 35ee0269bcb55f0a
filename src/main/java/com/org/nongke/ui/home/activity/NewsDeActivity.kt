/*
 * Shows one news item's detail screen: it loads the item, a list of related items and the item's
 * comments through the presenter, and the presenter calls back the show* methods with each result.
 * Start-up sends the detail and related-list requests together, and the comment request waits for
 * showNewsDetail. The vote, collect and comment actions build request bodies from fields that
 * showNewsDetail fills (type, author_id) and from the intent's id, so they rely on the detail
 * having arrived. The isdz and issc flags hold the current vote and collect state and decide which
 * request each icon tap sends and which icon is drawn.
 */
package com.org.nongke.ui.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.NewsDeContract
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.NewsContent
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.presenter.home.NewsDePresenter
import com.org.nongke.ui.home.adapter.JournalCommentAdapter
import com.org.nongke.ui.home.adapter.XgNewsAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.HtmlFormatter
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.SoftKeyBoardListener
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionEditDialog
import com.org.nongke.widgit.ActionShareDialog
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.news_de_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

class NewsDeActivity : RootActivity<NewsDePresenter>() , NewsDeContract.View {

    override val layout: Int = R.layout.news_de_layout
    /**
     * id and title come from the launching intent; uid is read once, when the activity object is
     * built.
     */
    var id =""
    var uid = ""
    var link = ""
    var title = ""
    var type = ""
    var fulltext =""
    /**
     * isdz is the vote state and issc the collect state; both are first set from the detail
     * response and then flipped by the vote and collect callbacks.
     */
    var isdz = false
    var issc = false
    /**
     * Author ids of the current item, sent with vote and collect requests and as aid query
     * parameters when a collect is cancelled.
     */
    var author_id:MutableList<String> = mutableListOf()
    var xgList:MutableList<XgNewsBean> = mutableListOf()
    var pllist:MutableList<CommentsContent> = mutableListOf()
    /**
     * contnum is the comment total shown in the count label; it starts from the server total and
     * is raised locally for each saved comment.
     */
    var contnum = 0
    /**
     * Page number sent with the comment request; nothing here changes it from 1.
     */
    var page = 1

    var xgNewsAdapter: XgNewsAdapter? = null
    var dialog: ActionEditDialog? = null
    var journalCommentAdapter:JournalCommentAdapter? = null

    init {
        // If getInstance returns null, the safe call yields null and toString turns it into the
        // text "null", which is then sent as uid.
        uid = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
    }

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        id = intent.getStringExtra("id")
        title = intent.getStringExtra("title")

        ll_left.setOnClickListener { finish() }

        newsde_glrcv.layoutManager = LinearLayoutManager(this)
        newsde_glrcv.addItemDecoration(
            DividerItemDecoration(
                mContext,
                DividerItemDecoration.VERTICAL
            )
        )
        xgNewsAdapter = XgNewsAdapter(R.layout.xgnews_layout, xgList)
        newsde_glrcv.adapter = xgNewsAdapter
        // Tapping a related item opens a new instance of this same screen for that item, passing
        // its id and title the same way this screen was opened.
        xgNewsAdapter!!.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(
                    this@NewsDeActivity,
                    NewsDeActivity::class.java
                ).putExtra("id", xgList[position].id)
                    .putExtra("title", xgList[position].title)
            )
        }


        xgnewsde_plrcv.layoutManager = LinearLayoutManager(this)
        journalCommentAdapter = JournalCommentAdapter(R.layout.report_comment_layout,pllist)
        xgnewsde_plrcv.adapter = journalCommentAdapter

        initlistener()

        // The comment request is not sent here. It needs the id from the detail response, so
        // showNewsDetail sends it.
        stateLoading()
        // The two requests are independent, and the order their results come back in does not
        // matter because each fills its own list.
        setNewsData()
        setXgNewsList()

    }

    fun setNewsData() {
        val data = HashMap<String, Any>()
        data["uid"] = uid
        mPresenter.getNewsDe(id,data)
    }

    fun setXgNewsList() {
        val data = HashMap<String, Any>()
        data["q"] = title
        mPresenter.getXgNewList("news", id, data)
    }

    @SuppressLint("SetTextI18n")
    override fun showNewsDetail(content: NewsContent?) {
        content?.let { cnh ->
            isdz = cnh.is_up_voted
            issc = cnh.is_collected
            type = cnh.type.toString()
            // Cleared before adding so that a repeated detail response leaves no duplicate author
            // ids for later requests.
            author_id.clear()
            if (!cnh.author_id.isNullOrEmpty()) {
                author_id.addAll(cnh.author_id)
            }

            if (!cnh.is_up_voted) {
                xgnews_ivdz.setImageResource(R.mipmap.icon_details_dzno)
            } else {
                xgnews_ivdz.setImageResource(R.mipmap.icon_details_dzyes)
            }
            if (cnh.is_collected) {
                xgnews_ivsc.setImageResource(R.mipmap.icon_details_scyes)
            } else {
                xgnews_ivsc.setImageResource(R.mipmap.icon_details_scno)
            }
            newsde_tvyear.text = cnh.article_date
            newsde_tvcntype.text = cnh.source
            // With no full text the web view stays empty and the abstract is kept only as share
            // text; otherwise the formatted HTML is loaded with a null base URL.
            if (cnh.full_text == null || "" == cnh.full_text) {
                fulltext = cnh.abstracts.toString()
            } else {
                fulltext = cnh.full_text
                newsde_tvweb.loadDataWithBaseURL(
                    null,
                    HtmlFormatter.format(cnh.full_text),
                    "text/html",
                    "utf-8",
                    null
                )
            }
            newsde_tvtitle.text = cnh.title
            // The header is the resource type with a suffix appended, so a type "新闻" gives "新闻详情";
            // a null or empty type uses a fixed header instead.
            if (cnh.resource_type != null && "" != cnh.resource_type) {
                tv_title.text = cnh.resource_type + "详情"
            } else {
                tv_title.text = "资讯详情"
            }
            newsde_tvlooknum.text = cnh.browse_count.toString()
            link = cnh.link.toString()
            // Uses the id from the response, not the intent id, for the comment request.
            setCommentsData(cnh.id.toString())
        }



    }

    override fun showXgNews(list: List<XgNewsBean>?) {
        list?.let {
            // Results are appended to the existing list, and that same list object is handed back
            // to the adapter.
            xgList.addAll(it)
            xgNewsAdapter!!.setNewData(xgList)
        }

    }

    override fun showComments(bean: CommentsBean?) {
        bean?.let {
            // The label shows the server total, which can be larger than the number of comments in
            // the loaded page.
            contnum = it.totalElements
            xgnewsde_tvplnum.text  = "${it.totalElements}条评论"
            pllist.addAll(it.content)
            journalCommentAdapter!!.setNewData(pllist)
        }
    }

    override fun showSaveComment(content: CommentsContent?) {
        content?.let{
            // The count is raised locally instead of being refetched, and the new comment is added
            // at the end of the list before the view scrolls to the bottom of the comment list.
            contnum++
            xgnewsde_tvplnum.text  = "${contnum}条评论"
            pllist.add(it)
            journalCommentAdapter!!.setNewData(pllist)
            view_main.smoothScrollTo(0,xgnewsde_plrcv.bottom)
        }
    }

    override fun showSaveCollection(jsonObject: JSONObject?) {
        ToastUtils.show("收藏成功")
        issc = true
        xgnews_ivsc.setImageResource(R.mipmap.icon_details_scyes)
    }


    override fun showCancelCollection(jsonObject: JSONObject?) {
       issc = false
       xgnews_ivsc.setImageResource(R.mipmap.icon_details_scno)
        ToastUtils.show("取消收藏成功")
    }

    /**
     * The response text is not read; the flag and icon flip from their current value. They stay in
     * step only if each tap's request matches the local state: with isdz true the tap sends
     * "neutral", and this callback then sets isdz to false.
     */
    override fun showVoters(s: String?) {
        if (isdz) {
            ToastUtils.show("取消点赞成功")
            isdz = false
            xgnews_ivdz.setImageResource(R.mipmap.icon_details_dzno)
        } else {
            ToastUtils.show("点赞成功")
            isdz = true
            xgnews_ivdz.setImageResource(R.mipmap.icon_details_dzyes)
        }
    }
    fun setCommentsData(rid:String) {
        val data = HashMap<String, Any>()
        data["page"] = page
        data["rid"] = rid
        data["uid"] = uid
        mPresenter.getCommentsList(data)
    }

    /**
     * resource_id here is the intent id, and resource_type is the type from the detail response,
     * so a comment sent before the detail arrives carries an empty type.
     */
    fun setSaveComment(content:String) {
        var data = HashMap<String,Any>()
        data["content"] = content
        data["from_user_id"] = uid
        data["resource_id"] = id
        data["resource_type"] = type
        data["to_user_id"] = ""
        val strEntity = JsonUtils.toJson(data)
        val body = RequestBody.create(App.JSON, strEntity)
        mPresenter.getSaveComments(body)
    }

    /**
     * Serialises the vote fields to JSON with the author list as a list; votetype is "up" or
     * "neutral", chosen by the like icon handler.
     */
    fun getVoters(authorid:List<String>,id:String,type:String,votetype:String,voterid:String) {
        val data = HashMap<String, Any>()
        data["resource_author_id"] = authorid
        data["resource_id"] = id
        data["resource_type"] = type
        data["vote_type"] = votetype
        data["voter_id"] = voterid
        val strEntity = JsonUtils.toJson(data)
        val body = RequestBody.create(App.JSON, strEntity)
        mPresenter.getVoters(body)
    }

    fun initlistener() {
        newsde_tvlink.setOnClickListener {
            val intent = Intent(this@NewsDeActivity, WebViewActivity::class.java)
            intent.putExtra(Constants.INTENT_URL, link)
            intent.putExtra("title", "")
            startActivity(intent)
        }
        // Tapping the comment box toggles the keyboard and creates a fresh dialog; the keyboard
        // listener below shows the dialog, not this handler.
        xgnews_etpl.setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                dialog = ActionEditDialog(this@NewsDeActivity, object : ActionEditDialog.OnSendListener {
                    override fun onSend(msg: String) {
                        // Empty messages are dropped without a request.
                        if ("" != msg) {
                            setSaveComment(msg)
                        }
                    }
                }).create()
            }
        })

        // Ties the dialog to keyboard visibility: the dialog is sized to the keyboard height and
        // shown when the keyboard opens, and hidden when it closes. Before the first tap dialog is
        // null, so these calls do nothing.
        SoftKeyBoardListener.setListener(
            this,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    dialog?.setKeyboardHeight(height)
                    dialog?.show()
                }

                override fun keyBoardHide(height: Int) {
                    dialog?.hide()
                }
            })

        xgnews_ivdz.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Tapping when already voted sends "neutral" to withdraw the vote; otherwise it
                // sends "up".
                if (isdz) {
                    getVoters(author_id,id,type,"neutral",uid)
                } else {
                    getVoters(author_id,id,type,"up",uid)
                }
            }
        })

        xgnews_ivpl.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                view_main?.apply {
                    // Posting defers the scroll until pending layout has run, so the label's top
                    // position has been measured.
                    post {
                        view_main.scrollTo(
                            0,
                            xgnewsde_tvplnum.top
                        )
                    }
                }
            }
        })

        xgnews_ivsc.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if (issc) {
                    // Cancelling uses a query path with one aid entry per author; for example,
                    // authors a1 and a2 give "api/v1/favlists?uid=U&rid=ID&aid=a1&aid=a2".
                    var link = "api/v1/favlists?uid=${uid}&rid=${id}"
                    if (author_id.isNotEmpty()) {
                        for (i in 0 until author_id.size) {
                            link += "&aid=${author_id[i]}"
                        }
                    }
                    mPresenter.getCancelCollection(link)
                } else {
                    // Saving a collect sends a JSON body instead, with the whole author list and
                    // the title from the intent.
                    val data = HashMap<String, Any>()
                    data["collect_author_id"] = author_id
                    data["resource_id"] = id
                    data["resource_type"] = type
                    data["resource_title"] = title
                    data["user_id"] = uid
                    val strEntity = JsonUtils.toJson(data)
                    val body = RequestBody.create(App.JSON, strEntity)
                    mPresenter.getSaveCollection(body)
                }
            }
        })

        xgnews_ivfx.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Both share items pass the same title, text and link and differ only in the third
                // argument; the text is the full text or, when that is missing, the abstract.
                ActionShareDialog(this@NewsDeActivity).create()
                    .addItem("微信好友",
                        View.OnClickListener {
                            ShareUtils.share(
                                App.wxApi,
                                this@NewsDeActivity,
                                0,
                                title,
                                fulltext,
                                "https://scholar.example",
                                null
                            )
                        })
                    .addSecondItem("朋友圈",
                        View.OnClickListener {
                            ShareUtils.share(
                                App.wxApi,
                                this@NewsDeActivity,
                                1,
                                title,
                                fulltext,
                                "https://scholar.example",
                                null
                            )
                        })
                    .show()
            }
        })
    }

   override fun onDestroy() {
        super.onDestroy()
        // Clears the RichText state kept under this activity once the screen is destroyed.
        RichText.clear(this@NewsDeActivity)
    }
}
