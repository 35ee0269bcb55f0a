/*
 * Shows a journal and its articles without the shared social base. It holds its own liked (isdz),
 * collected (issc) and subscribed (isdy) flags. A click chooses its request from the current flag,
 * the matching success callback sets or flips the flag, and setIcons redraws from the flags. On
 * start it requests the journal and the first page of its articles. Comments can be sent here but
 * are not listed.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.JournalDeContract
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.JournalBean
import com.org.nongke.model.bean.JournalContent
import com.org.nongke.model.bean.JournalLwBean
import com.org.nongke.model.bean.JournalLwContent
import com.org.nongke.presenter.home.JournalDePresenter
import com.org.nongke.ui.home.adapter.JournalDeLwAdapter
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionEditDialog
import com.org.nongke.widgit.ActionShareDialog
import kotlinx.android.synthetic.main.journalde_layout.*
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 期刊详情: the journal given by the "id" extra and its articles (each opens ArticleDeActivity);
 * subscribe, the full details (JournalMoreDeActivity), the journal portrait (JournalInfoActivity);
 * like, collect, comment and share.
 */
class JournalDeActivity : RootActivity<JournalDePresenter>(), JournalDeContract.View {

    override val layout: Int = R.layout.journalde_layout
    /**
     * id comes from the "id" extra and is "" when it is missing.
     */
    var id = ""
    /**
     * Kotlin's toString on a null receiver gives "null", so uid becomes the text "null" when the
     * preference instance is null.
     */
    var uid = ""
    /**
     * This is sent as resource_type in the subscribe, comment, vote and collect bodies.
     */
    val type = "journal"
    var title = ""
    var abstracts = ""
    /**
     * isdz, issc and isdy come from the journal reply and change only in the success callbacks.
     */
    var isdz = false
    var issc = false
    var isdy = false
    /**
     * This is null until the journal loads. The "more" button and the ISSN extra depend on it.
     */
    var journal: JournalContent? = null
    /**
     * This is sent as resource_author_id and collect_author_id in the vote and collect bodies.
     */
    var author_id: MutableList<String> = mutableListOf()
    /**
     * This is shared with the adapter, and item clicks read the article id from it by position.
     */
    var lwList: MutableList<JournalLwContent> = mutableListOf()
    var journalDeLwAdapter: JournalDeLwAdapter? = null
    var dialog: ActionEditDialog? = null

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        uid = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
        id = intent.getStringExtra("id") ?: ""
        tv_title.text = "期刊详情"
        ll_left.setOnClickListener { finish() }
        journalde_lwrcv.layoutManager = LinearLayoutManager(this)
        journalDeLwAdapter = JournalDeLwAdapter(R.layout.journallw_item_layout, lwList)
        journalde_lwrcv.adapter = journalDeLwAdapter
        // The click opens the article at the tapped position in lwList.
        journalDeLwAdapter!!.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, ArticleDeActivity::class.java).putExtra("id", lwList[position].id))
        }
        initlistener()
        stateLoading()
        mPresenter.getJournalDe(id, hashMapOf<String, Any>("uid" to uid))
        // Only page 1 is requested here.
        mPresenter.getJournalLw(id, hashMapOf<String, Any>("page" to 1, "uid" to uid))
    }

    override fun getJournalDeSuccess(content: JournalContent?) {
        // A null reply leaves the flags false and the header empty.
        content?.let { c ->
            journal = c
            title = c.title ?: ""
            abstracts = c.abstracts ?: ""
            isdz = c.is_up_voted
            issc = c.is_collected
            isdy = c.is_subscribed
            // icon_monograph shows while the cover loads and when the load fails.
            Glide.with(this).load(c.cover).placeholder(R.mipmap.icon_monograph).error(R.mipmap.icon_monograph).into(journalde_iv)
            journalde_tvtitle.text = title
            journalde_tvissn.text = "ISSN：" + (c.issn ?: "")
            journalde_tvcn.text = "CN：" + (c.cn ?: "")
            journalde_tvyz.text = "影响因子：" + (c.impact_factor ?: "")
            // Indexing sources are joined with spaces. A null list leaves just "收录：".
            journalde_tvsl.text = "收录：" + (c.collection?.joinToString(" ") ?: "")
            journalde_tvlook.text = "浏览 ${c.browse_count}次"
            setIcons()
        }
    }

    override fun getJournalLwSuccess(bean: JournalLwBean?) {
        bean?.let {
            // Articles are appended, and a null content list adds nothing.
            lwList.addAll(it.content ?: emptyList())
            journalDeLwAdapter!!.setNewData(lwList)
        }
    }

    override fun getKnowledgeAddSubscribeJournalSuccess(bean: JournalBean?) {
        // The subscribe reply's bean is ignored; only the flag and the button text change.
        isdy = true
        ToastUtils.show("订阅成功")
        setIcons()
    }

    override fun getKnowledgeCancelSubscribeJournalListSuccess(bean: JournalBean?) {
        isdy = false
        ToastUtils.show("取消订阅成功")
        setIcons()
    }

    override fun getSaveCommentsSuccess(content: CommentsContent?) {
        ToastUtils.show("评论成功")
    }

    override fun getVotersSuccess(s: String?) {
        // The reply carries no state: the icon flips from the state the request was sent for.
        isdz = !isdz
        ToastUtils.show(if (isdz) "点赞成功" else "取消点赞成功")
        setIcons()
    }

    override fun getSaveCollectionSuccess(result: JSONObject?) {
        issc = true
        ToastUtils.show("收藏成功")
        setIcons()
    }

    override fun cancelCollectionSuccess(result: JSONObject?) {
        issc = false
        ToastUtils.show("取消收藏成功")
        setIcons()
    }

    /**
     * This is the one place where the flags are turned into the like and collect icons and the
     * subscribe button text.
     */
    fun setIcons() {
        xgnews_ivdz.setImageResource(if (isdz) R.mipmap.icon_details_dzyes else R.mipmap.icon_details_dzno)
        xgnews_ivsc.setImageResource(if (issc) R.mipmap.icon_details_scyes else R.mipmap.icon_details_scno)
        journalde_tvsubscribe.text = if (isdy) "取消订阅" else "订阅"
    }

    /**
     * This serializes the map with JsonUtils into a body of App.JSON's media type.
     */
    fun jsonBody(map: HashMap<String, Any>): RequestBody = RequestBody.create(App.JSON, JsonUtils.toJson(map))

    fun initlistener() {
        journalde_tvsubscribe.setOnClickListener {
            // Unsubscribing sends a plain map with the subscriber and resource id. Subscribing
            // sends a JSON body that also carries resource_type.
            if (isdy) {
                mPresenter.getKnowledgeCancelSubscribeJournalList(hashMapOf<String, Any>("subscriber" to uid, "resource_id" to id))
            } else {
                mPresenter.getKnowledgeAddSubscribeJournal(jsonBody(hashMapOf("subscriber" to uid, "resource_id" to id, "resource_type" to type)))
            }
        }
        journalde_tvmore.setOnClickListener {
            // This does nothing until the journal has loaded.
            journal?.let { startActivity(Intent(this, JournalMoreDeActivity::class.java).putExtra("bean", it)) }
        }
        journalde_tvinfo.setOnClickListener {
            // Before the journal loads, the ISSN extra is "".
            startActivity(Intent(this, JournalInfoActivity::class.java).putExtra("title", title).putExtra("issn", journal?.issn ?: ""))
        }
        xgnews_etpl.setOnClickListener {
            // Each tap builds a new dialog and replaces the previous reference.
            dialog = ActionEditDialog(this, object : ActionEditDialog.OnSendListener {
                override fun onSend(msg: String) {
                    // Empty messages are dropped.
                    if ("" != msg) {
                        mPresenter.getSaveComments(jsonBody(hashMapOf("content" to msg, "from_user_id" to uid,
                                "resource_id" to id, "resource_type" to type, "to_user_id" to "")))
                    }
                }
            }).create()
            dialog!!.show()
        }
        // The scroll is posted so that it runs after layout, when the article list's top is known.
        xgnews_ivpl.setOnClickListener { view_main.post { view_main.scrollTo(0, journalde_lwrcv.top) } }
        xgnews_ivdz.setOnClickListener {
            // An already liked journal sends "neutral" and an unliked one sends "up".
            // getVotersSuccess then flips isdz.
            mPresenter.getVoters(jsonBody(hashMapOf("resource_author_id" to author_id, "resource_id" to id,
                    "resource_type" to type, "vote_type" to (if (isdz) "neutral" else "up"), "voter_id" to uid)))
        }
        xgnews_ivsc.setOnClickListener {
            if (issc) {
                // Cancelling is addressed by a path with uid and rid query parameters. Saving
                // sends a JSON body that includes the title.
                mPresenter.getCancelCollection("api/v1/favlists?uid=$uid&rid=$id")
            } else {
                mPresenter.getSaveCollection(jsonBody(hashMapOf("collect_author_id" to author_id, "resource_id" to id,
                        "resource_type" to type, "resource_title" to title, "user_id" to uid)))
            }
        }
        xgnews_ivfx.setOnClickListener {
            // The 微信好友 item passes 0 and 朋友圈 passes 1 to ShareUtils.share, both with an empty
            // link.
            ActionShareDialog(this).create()
                    .addItem("微信好友", View.OnClickListener { ShareUtils.share(App.wxApi, this, 0, title, abstracts, "", null) })
                    .addItem("朋友圈", View.OnClickListener { ShareUtils.share(App.wxApi, this, 1, title, abstracts, "", null) })
                    .show()
        }
    }
}
