/*
 * Shows the detail page of one library collection item, named by the "id" intent extra, and lets
 * the user like it, collect it, open its document link or share it. initEventAndData sets up the
 * two lists and the click handlers, then setMuseumData asks the presenter for the item.
 * getMuseumCollectionDeSuccess fills the header, stores the like flag, collect flag and title,
 * and, when a subtype and OPAC number exist, calls setZyData to request holdings, which come back
 * in getMuseumZySuccess. The like and collect handlers read the stored flags to choose between
 * save and cancel requests, and the presenter's success callbacks flip those flags.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.MuseumCollectionDeContract
import com.org.nongke.model.bean.DocumentLinkBean
import com.org.nongke.model.bean.MuseumCollectionBean
import com.org.nongke.model.bean.MuseumResult
import com.org.nongke.model.bean.MuseumZyBean
import com.org.nongke.model.bean.ZyData
import com.org.nongke.presenter.home.MuseumCollectionDePresenter
import com.org.nongke.ui.home.adapter.MuseumTjAdapter
import com.org.nongke.ui.home.adapter.MuseumZyAdapter
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionShareDialog
import com.org.nongke.widgit.DrawableCenterTextView
import org.json.JSONObject

/**
 * The presenter calls back into the overrides below; initInject attaches this activity as the view
 * so those callbacks reach it.
 */
class MuseumCollectionDeActivity : RootActivity<MuseumCollectionDePresenter>(), MuseumCollectionDeContract.View {
    var museumZyAdapter: MuseumZyAdapter? = null
    var museumTjAdapter: MuseumTjAdapter? = null
    /**
     * Empty until initEventAndData reads the intent extra; every request below sends it as "id" or
     * "entityId".
     */
    var id = ""
    /**
     * Read once, when the activity object is built; a null preference instance or null user id
     * becomes the text "null" through toString.
     */
    var uid: String = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
    var linkUrl = ""
    /**
     * Set from source_title in the detail response; sent with like and collect requests and used
     * as the share title.
     */
    var title = ""
    /**
     * Starts false and is replaced by the server value; the like handler sends a cancel request
     * when it is true and a save request when it is false.
     */
    var isThumbsUp: Boolean? = false
    var isCollect: Boolean? = false
    /**
     * These two lists are the same objects handed to the adapters, so filling them here is what
     * the RecyclerViews show.
     */
    var zyList: MutableList<ZyData> = mutableListOf<ZyData>()
    var tjList: MutableList<MuseumResult> = mutableListOf<MuseumResult>()
    /**
     * Marks the item as liked and swaps the icon to the liked image.
     */
    override fun saveThumbsUpSuccess() {
        isThumbsUp = true
        ToastUtils.showToast("点赞成功")
        val drawable = resources?.getDrawable(R.mipmap.icon_details_dzyes)
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set to
        // the intrinsic size first or the icon would have zero size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<DrawableCenterTextView>(R.id.museum_top_tvdz)?.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * A null bean does nothing; a null or empty link shows a toast, otherwise the URL opens in
     * WebViewActivity with a blank title.
     */
    override fun getDocumCollectionLink(bean: DocumentLinkBean?) {
        if (bean != null) {
            if (bean.data == null || "" == bean.data) {
                ToastUtils.showToast("暂无连接")
            } else
                startActivity(Intent(this, WebViewActivity::class.java)
                        .putExtra(Constants.INTENT_URL, bean.data)
                        .putExtra("title", ""))

        }
    }

    /**
     * Fills every header field from the detail response and starts the follow-up holdings request.
     */
    override fun getMuseumCollectionDeSuccess(bean: MuseumCollectionBean?) {
        if (bean != null) {
            isCollect = bean.data.isCollect
            isThumbsUp = bean.data.isThumbsUp
            title = "${bean.data.source_title}"
            findViewById<TextView>(R.id.museum_top_tvtitle).text = bean.data.source_title
            Glide.with(this).load(bean.data.imgUrl).into(findViewById<ImageView>(R.id.museum_top_ivtu))
            // Each optional field below is set to GONE when missing or empty, so it takes no
            // space, and is made VISIBLE again when present.
            if (bean.data.managing_contrib.contrib_full_name == null || "" == bean.data.managing_contrib.contrib_full_name) {
                findViewById<TextView>(R.id.museum_top_tvauthor).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.museum_top_tvauthor).visibility = View.VISIBLE
                findViewById<TextView>(R.id.museum_top_tvauthor).text = "作者：" + bean.data.managing_contrib.contrib_full_name
            }
            if (bean.data.publisher == null || bean.data.publisher.isEmpty()) {
                findViewById<TextView>(R.id.museum_top_tvcb).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.museum_top_tvcb).visibility = View.VISIBLE
                val s = bean.data.publisher
                var str = ""
                // Each publisher name is followed by one space, e.g. ["A", "B"] gives "A B ".
                for (i in 0 until s.size) {
                    str += s[i] + " "
                }
                findViewById<TextView>(R.id.museum_top_tvcb).text = "出版社：" + str
            }
            if (bean.data.isbn == null || "" == bean.data.isbn) {
                findViewById<TextView>(R.id.museum_top_tvisbn).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.museum_top_tvisbn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.museum_top_tvisbn).text = "ISBN：" + bean.data.isbn
            }
            if (bean.data.date_create == null || "" == bean.data.date_create) {
                findViewById<TextView>(R.id.museum_top_tvtime).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.museum_top_tvtime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.museum_top_tvtime).text = "出版时间：" + bean.data.date_create
            }
            if (bean.data.lib_doc_subtype == null || bean.data.lib_doc_subtype.isEmpty()) {
                findViewById<TextView>(R.id.museum_top_tvcontent).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.museum_top_tvcontent).visibility = View.VISIBLE
                val s = bean.data.lib_doc_subtype
                var str = ""
                // Adds "|" after every entry but the last, then appends the last, e.g. ["X", "Y",
                // "Z"] gives "X|Y|Z" and ["X"] gives "X"; the empty check above keeps s.size - 1 a
                // valid index.
                for (i in 0 until s.size - 1) {
                    str += s[i] + "|"
                }
                str += s[s.size - 1]

                findViewById<TextView>(R.id.museum_top_tvcontent).text = str
            }
            // Needs both lists non-empty because only their first entries are used: the first
            // subtype picks the format and the first OPAC number is the uri.
            if (bean.data.lib_doc_subtype != null && !bean.data.lib_doc_subtype.isEmpty() && bean.data.opac_num != null && !bean.data.opac_num.isEmpty()) {
                // Western-language documents use the CAS09 format, all others CAS01
                val str = if ("西文文献" == bean.data.lib_doc_subtype[0]) "CAS09" else "CAS01"
                setZyData(str, bean.data.opac_num[0])
            }

            // Related items are appended to the existing list rather than replacing it, so each
            // response adds rows.
            tjList.addAll(bean.relateData.result)
            museumTjAdapter!!.setNewData(tjList)

        }
    }

    /**
     * Holdings rows are appended to zyList, the same list the holdings adapter shows.
     */
    override fun getMuseumZySuccess(bean: MuseumZyBean?) {
        if (bean != null) {
            zyList.addAll(bean.data)
            museumZyAdapter!!.setNewData(zyList)
        }
    }

    /**
     * Sends the format and record number to the presenter; the holdings result arrives in
     * getMuseumZySuccess.
     */
    fun setZyData(format: String, uri: String) {
        val map = hashMapOf<String, Any>()
        map.put("format", format)
        map.put("uri", uri)
        mPresenter.getMuseumZy(map)
    }

    /**
     * Only the flag changes here; the collect button icon is left as it is, unlike the like
     * button.
     */
    override fun saveCollectSuccess(json: JSONObject?) {
        isCollect = true
        ToastUtils.showToast("收藏成功")
    }

    override fun cancelCollectSuccess(json: JSONObject?) {
        isCollect = false
        ToastUtils.showToast("取消收藏成功")
    }

    /**
     * Clears the like flag and restores the unliked icon, with bounds set as in
     * saveThumbsUpSuccess.
     */
    override fun cancelThumbsUpSuccess() {
        isThumbsUp = false
        ToastUtils.showToast("取消点赞成功")
        val drawable = resources?.getDrawable(R.mipmap.icon_details_dzno)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<DrawableCenterTextView>(R.id.museum_top_tvdz)?.setCompoundDrawables(drawable, null, null, null)
    }

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Layout resource that holds every view id looked up in this class.
     */
    override val layout: Int = R.layout.museumcollection_de_layout

    override fun initEventAndData() {
        super.initEventAndData()
        // Must run before initListener and setMuseumData, which both send this id.
        id = intent.getStringExtra("id")

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "馆藏资源详情"

        // Both lists use a vertical linear layout with dividers; each adapter starts on its
        // still-empty list, which the callbacks fill later.
        findViewById<RecyclerView>(R.id.museum_top_zyrcv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.museum_top_zyrcv).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        museumZyAdapter = MuseumZyAdapter(R.layout.museum_zy_layout, zyList)
        findViewById<RecyclerView>(R.id.museum_top_zyrcv).adapter = museumZyAdapter

        findViewById<RecyclerView>(R.id.museum_top_tjrcv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.museum_top_tjrcv).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        museumTjAdapter = MuseumTjAdapter(R.layout.museum_tj_layout, tjList)
        findViewById<RecyclerView>(R.id.museum_top_tjrcv).adapter = museumTjAdapter
        // Tapping a related item opens another instance of this activity for that item's _id.
        museumTjAdapter!!.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, MuseumCollectionDeActivity::class.java)
                    .putExtra("id", tjList[position]._id))
        }
        // Handlers are attached and the loading state is set before the detail request goes out.
        initListener()
        stateLoading()
        setMuseumData()

    }

    fun initListener() {
        // Before the detail response arrives, the flag is still false, so the first tap sends a
        // save request.
        findViewById<DrawableCenterTextView>(R.id.museum_top_tvdz).setOnClickListener {
            if (isThumbsUp!!) {
                val map = hashMapOf<String, Any>()
                map.put("entityId", id)
                map.put("entityType", "Book")
                map.put("title", title)
                map.put("userId", uid)
                mPresenter.cancelThumbsUp(map)
            } else {
                val map = hashMapOf<String, Any>()
                map.put("entityId", id)
                map.put("entityType", "Book")
                map.put("title", title)
                map.put("userId", uid)
                mPresenter.saveThumbsUp(map)
            }
        }
        findViewById<DrawableCenterTextView>(R.id.museum_top_tvsc).setOnClickListener {
            // The cancel request sends no title; the save request includes it.
            if (isCollect!!) {
                val map = hashMapOf<String, Any>()
                map.put("entityId", id)
                map.put("entityType", "Book")
                map.put("userId", uid)
                mPresenter.cancelCollect(map)
            } else {
                val map = hashMapOf<String, Any>()
                map.put("entityId", id)
                map.put("entityType", "Book")
                map.put("title", title)
                map.put("userId", uid)
                mPresenter.saveCollect(map)
            }
        }


        // The link itself comes back through getDocumCollectionLink.
        findViewById<DrawableCenterTextView>(R.id.museum_top_tvlink).setOnClickListener {
            val map = hashMapOf<String, Any>()
            map.put("id", id)
            mPresenter.getDocumCollectionLink(map)
        }

        findViewById<DrawableCenterTextView>(R.id.museum_top_tvfx).setOnClickListener {
            // Two share targets, passing scene 0 and scene 1 to ShareUtils; the description is
            // whatever the subtype TextView shows when the button is tapped.
            ActionShareDialog(this).create().addItem("微信好友") {
                ShareUtils.share(App.wxApi, this, 0, title, findViewById<TextView>(R.id.museum_top_tvcontent).text.toString(), "https://share.example", null)
            }.addItemAt("朋友圈") {
                ShareUtils.share(App.wxApi, this, 1, title, findViewById<TextView>(R.id.museum_top_tvcontent).text.toString(), "https://share.example", null)
            }.show()
        }
    }

    /**
     * Requests the item details for this id and user; the reply comes back in
     * getMuseumCollectionDeSuccess.
     */
    fun setMuseumData() {
        val map = hashMapOf<String, Any>()
        map.put("id", id)
        map.put("userId", uid)
        mPresenter.getMuseumCollectionDe(map)
    }
}
