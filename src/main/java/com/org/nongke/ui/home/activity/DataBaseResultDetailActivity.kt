/*
 * Shows one database record, whose id comes from the launching intent, as a header of its fields
 * above a list of related records. initEventAndData reads the id, wires the listeners and asks the
 * presenter for the data. The success callback fills mDataList and builds or refreshes the
 * adapter, and it inflates the header only while no pull-to-refresh has happened. The like and
 * collect buttons switch their icon at once and send a request map to the presenter. The matching
 * success callback then stores the new flag in reponseData, so the next tap sends the opposite
 * request.
 */
package com.org.nongke.ui.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.michaelflisar.rxbus2.RxBusBuilder
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.home.DataBaseResultDetailContract
import com.org.nongke.model.bean.DataBaseDetailBean
import com.org.nongke.model.bean.ResultDataBase
import com.org.nongke.model.event.OpenLoadFileEvent
import com.org.nongke.presenter.home.DataBaseResultDetailPresenter
import com.org.nongke.ui.home.adapter.DatabaseResultDetailListAdapter
import com.org.nongke.ui.home.popwindow.DingGouDanWeiCreatePop
import com.org.nongke.ui.webview.WebViewActivity
import com.org.nongke.util.FileUtil
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ShareUtils
import com.org.nongke.util.ToastUtils
import com.org.nongke.widgit.ActionShareDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import kotlinx.android.synthetic.main.activity_database_result_detail_headview_layout.view.*
import kotlinx.android.synthetic.main.activity_database_result_detail_layout.*

import java.io.File
import java.util.HashMap

/**
 * 数据库详情页面
 */
class DataBaseResultDetailActivity : RootActivity<DataBaseResultDetailPresenter>(),
    DataBaseResultDetailContract.View {
    /**
     * Created once by the first initView call and reused afterwards, since it wraps mDataList
     * directly.
     */
    private var infoListAdapter: DatabaseResultDetailListAdapter? = null

    override val layout: Int = R.layout.activity_database_result_detail_layout

    /**
     * Latest detail response. The header texts, the share texts and the like/collect flags are all
     * read from it at the moment of use, not copied.
     */
    private var reponseData: DataBaseDetailBean? = null
    /**
     * Set true by pull-to-refresh and never reset, so a reload keeps the existing header instead
     * of adding a second one.
     */
    private var isRefresh = false
    override fun initEventAndData() {
        super.initEventAndData()
        // Must be set before getRequestData, which puts it into the request map as "id".
        databaseId = intent.getStringExtra(Constants.INTENT_DATABASE_ID)
        tv_title?.text = resources.getString(R.string.database_detail)
        initListener()
        stateLoading()
        getRequestData()

    }

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Appends the related results to mDataList, which refresh empties first, so after a reload the
     * list holds only the new rows. initView must run before addHeaderView, because the header is
     * added through infoListAdapter, which is null until initView creates it.
     */
    override fun getDataBaseResultDetailListSuccess(body: DataBaseDetailBean?) {
        refresh_smart.finishRefresh()
        refresh_smart.finishLoadMore()
        reponseData = body
        body?.relateData?.result?.forEach {
            mDataList.add(it)
        }
        stateMain()
        initView()
        if (!isRefresh) {
            addHeaderView()
        }
    }

    /**
     * 取消点赞成功
     */
    override fun cancelThumbsUpSuccess() {
        // The icon was already switched when tapped. Clearing the flag here makes the next tap
        // send saveThumbsUp.
        stateMain()
        ToastUtils.show("取消点赞")
        setUnlikedIcon()
        reponseData?.data?.isThumbsUp = false
    }

    /**
     * 取消收藏成功
     */
    override fun cancelCollectSuccess() {
        stateMain()
        ToastUtils.show("取消收藏")
        setUncollectedIcon()
        reponseData?.data?.isCollect = false
    }

    /**
     * 点赞成功
     */
    override fun saveThumbsUpSuccess() {
        stateMain()
        ToastUtils.show("点赞成功")
        setLikedIcon()
        reponseData?.data?.isThumbsUp = true
    }

    /**
     * 收藏成功
     */
    override fun saveCollectSuccess() {
        stateMain()
        ToastUtils.show("收藏成功")
        setCollectedIcon()
        reponseData?.data?.isCollect = true
    }

    /**
     * Wires the header buttons. Each handler reads reponseData when clicked, so it sees flags
     * updated by the success callbacks.
     */
    private fun initHeadViewListenner(headView: View) {

        headView.tv_fwdz_content.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    Constants.INTENT_URL,
                    reponseData?.data?.url
                ).putExtra("title", "")
            )
        }

        headView.tv_zhinan.setOnClickListener {

            // The file is opened only when storage permission is granted. If it is denied, nothing
            // happens. introUrl must be non-null at this point.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).doOnNext {
                if (it) {
                    var url = reponseData?.data?.introUrl
                    FileUtil.openUrl(this, url!!)
                }
            }
                .subscribe()

        }
        headView.tv_dinggoudanwei.setOnClickListener {
            val collectInstituteName = reponseData?.data?.collect_institute_name
            // The popup is built lazily on the first tap and anchored to the like view, which
            // exists by then because it is set in addHeaderView.
            mDingGouDanWeiCreatePop.show(collectInstituteName!!)

        }
        headView.tv_peixunjiaocheng.setOnClickListener {

            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext {
                    if (it) {
                        val url = reponseData?.data?.trainUrl
                        FileUtil.openUrl(this, url!!)
                    }
                }
                .subscribe()

        }
        headView.tv_like.setOnClickListener {
            // The current flag picks cancel or save. The icon flips before the server answers, and
            // the stored flag changes only in the success callback.
            val thumbsUp = reponseData?.data?.isThumbsUp!!
            // Same map shape as the collect request: entityId, the fixed entityType "DataBase",
            // title and userId.
            val reqHashMap = HashMap<String, Any>()
            reqHashMap.put("entityId", reponseData?.data?.id!!)
            reqHashMap.put("entityType", "DataBase")
            reqHashMap.put("title", reponseData?.data?.title!!)
            reqHashMap.put("userId", userId)
            stateLoading()
            if (thumbsUp) {
                setUnlikedIcon()
                mPresenter.cancelThumbsUp(reqHashMap)
            } else {
                setLikedIcon()
                mPresenter.saveThumbsUp(reqHashMap)
            }
        }

        headView.tv_fx.apply {
            setOnClickListener {
                // The two share items differ only in the third argument, 0 for the friend item and
                // 1 for the moments item. Both share the record's title and abstract_ik.
                ActionShareDialog(this@DataBaseResultDetailActivity)
                    .builder()
                    .addWeChatFriendItem("微信好友", View.OnClickListener {
                        ShareUtils.share(
                            App.wxApi,
                            this@DataBaseResultDetailActivity,
                            0,
                            reponseData?.data?.title!!,
                            reponseData?.data?.abstract_ik!!,
                            "https://share.example",
                            null
                        )
                    })
                    .addWeChatMomentsItem("朋友圈", View.OnClickListener {
                        ShareUtils.share(
                            App.wxApi,
                            this@DataBaseResultDetailActivity,
                            1,
                            reponseData?.data?.title!!,
                            reponseData?.data?.abstract_ik!!,
                            "https://share.example",
                            null
                        )
                    })
                    .show()
            }

        }

        headView.tv_collect.setOnClickListener {
            val isCollect = reponseData?.data?.isCollect!!
            val reqHashMap = HashMap<String, Any>()
            reqHashMap.put("entityId", reponseData?.data?.id!!)
            reqHashMap.put("entityType", "DataBase")
            reqHashMap.put("title", reponseData?.data?.title!!)
            reqHashMap.put("userId", userId)

            stateLoading()
            // The branch value is the toast text shown right after the request is sent. The
            // success callback shows its own toast later.
            val msg = if (isCollect) {
                setUncollectedIcon()
                mPresenter.cancelCollect(reqHashMap)
                "取消收藏"
            } else {
                setCollectedIcon()
                mPresenter.saveCollect(reqHashMap)
                "收藏"
            }

            ToastUtils.show(msg)
        }
    }

    /**
     * 设置页面背景透明度
     *
     * @param level 透明度
     */
    fun setWindowDark(level: Float = 0.6f) {
        val mWindow = window
        val lp = mWindow.attributes
        lp.alpha = level
        mWindow.attributes = lp
    }

    /**
     * Stays empty until initEventAndData reads the intent extra.
     */
    private var databaseId = ""

    @SuppressLint("CheckResult")
    private fun initListener() {

        // Listens for OpenLoadFileEvent on the bus. The subscription is tied to the refresh_smart
        // view's lifecycle through bindToLifecycle, so it ends when that view detaches.
        val flowable = RxBusBuilder.create(OpenLoadFileEvent::class.java).build()
        flowable.bindToLifecycle(refresh_smart)
            .subscribe {
                var mFile = File(it.filePath)
                // A new intent that opens the downloaded file with a MIME type derived from it.
                var intent = Intent()
                // The MIME type from FileUtil lets the system pick a viewer for this kind of file.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.action = Intent.ACTION_VIEW
                var type = FileUtil.getMimeType(mFile)
                intent.setDataAndType(Uri.fromFile(mFile), type)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@DataBaseResultDetailActivity, "您没有安装Office文件", Toast.LENGTH_SHORT).show()
                }
            }
        ll_left.setOnClickListener {
            finish()
        }

        rv_database_result_detail?.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Opens another instance of this same activity for the tapped related record,
                // passing its _id as the database id.
                startActivity(
                    Intent(
                        this@DataBaseResultDetailActivity,
                        DataBaseResultDetailActivity::class.java
                    ).putExtra(
                        Constants.INTENT_DATABASE_ID, mDataList[position]._id
                    )
                )
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }
        })

        refresh_smart?.setOnRefreshListener {
            // Marks a reload so the success callback skips adding the header again. The list is
            // cleared and redrawn before the request, so stale rows vanish at once.
            isRefresh = true
            mDataList.clear()
            infoListAdapter?.notifyDataSetChanged()
            getRequestData()
        }


    }

    /**
     * Sends the record id and the current user id to the presenter. The result arrives in
     * getDataBaseResultDetailListSuccess.
     */
    private fun getRequestData() {

        val reqHashMap = HashMap<String, Any>()
        reqHashMap.put("id", databaseId)
        reqHashMap.put("userId", userId)
        mPresenter.getDataBaseResultDetailList(reqHashMap)
    }

    /**
     * Read once when the activity object is created, so a later change of the stored user is not
     * seen here.
     */
    private var userId = SharedPreferenceUtil.getInstance(this)?.mUserId.toString()
    private val mDataList = mutableListOf<ResultDataBase>()
    /**
     * Builds the header from reponseData. It is inflated with the list's parent only for layout
     * params and is not attached, because the adapter attaches it. List fields are joined with
     * joinToString's default ", " separator. For example, a type list of A and B shows "A, B", and
     * hits of 12 shows "12 次".
     */
    private fun addHeaderView() {

        val headView =
            layoutInflater.inflate(R.layout.activity_database_result_detail_headview_layout, rv_database_result_detail.parent as ViewGroup, false)
        val tvDatabaseTopTitle = headView.tv_database_top_title
        tvDatabaseTopTitle.text = reponseData?.data?.title_ik
        val tvWXLX = headView.tv_wxlx_content
        tvWXLX.text = reponseData?.data?.content_type?.joinToString()
        headView.tv_sjksx_content.text = reponseData?.data?.title_abbreviation
        headView.tv_xueke_content.text = reponseData?.data?.subject?.joinToString()
        headView.tv_sjklx_content.text = reponseData?.data?.type?.joinToString()
        headView.tv_cbdw_content.text = reponseData?.data?.publisher
        headView.tv_fwdz_content.text = reponseData?.data?.url
        headView.tv_database_introduce.text = reponseData?.data?.abstract_ik
        headView.tv_database_scan_count.text = reponseData?.data?.hits?.toString() + " 次"
        // Keeping these views in fields lets the set*Icon helpers work. Before this line those
        // helpers do nothing, because their target views are null.
        likeDrawableText = headView.tv_like
        // The header's first icons mirror the server flags, which must be present in the response.
        if (reponseData?.data?.isThumbsUp!!) {
            setLikedIcon()
        } else {
            setUnlikedIcon()
        }

        collectDrawableText = headView.tv_collect
        if (reponseData?.data?.isCollect!!) {

            setCollectedIcon()
        } else {
            setUncollectedIcon()
        }

        fxText = headView.tv_fx

        initHeadViewListenner(headView)
        infoListAdapter?.addHeaderView(headView)
    }

    /**
     * Null until addHeaderView runs. The icon helpers and the popup depend on them being set.
     */
    private var likeDrawableText: TextView? = null
    private var collectDrawableText: TextView? = null
    private var fxText: TextView? = null
    private fun setLikedIcon() {
        val likeDrawable = mContext?.resources?.getDrawable(R.mipmap.icon_details_dzyes)
        // setCompoundDrawables draws using the drawable's own bounds, so bounds are set to its
        // minimum size first. The icon goes on the left side of the text.
        likeDrawable?.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
        likeDrawableText?.setCompoundDrawables(likeDrawable, null, null, null)
    }

    private fun setUnlikedIcon() {
        val likeDrawable = mContext?.resources?.getDrawable(R.mipmap.icon_details_dzno)
        likeDrawable?.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
        likeDrawableText?.setCompoundDrawables(likeDrawable, null, null, null)
    }

    private fun setCollectedIcon() {
        val collectDrawable = mContext?.resources?.getDrawable(R.mipmap.icon_details_scyes)
        collectDrawable?.setBounds(0, 0, collectDrawable.minimumWidth, collectDrawable.minimumHeight)
        collectDrawableText?.setCompoundDrawables(collectDrawable, null, null, null)

    }

    private fun setUncollectedIcon() {
        val collectDrawable = mContext?.resources?.getDrawable(R.mipmap.icon_details_scno)
        collectDrawable?.setBounds(0, 0, collectDrawable.minimumWidth, collectDrawable.minimumHeight)
        collectDrawableText?.setCompoundDrawables(collectDrawable, null, null, null)

    }

    private fun initView() {
        // On later loads only a redraw is needed, because the adapter already holds mDataList.
        if (infoListAdapter == null) {
            infoListAdapter = DatabaseResultDetailListAdapter(R.layout.item_database_result_detail_recommand, mDataList)
            val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            rv_database_result_detail.layoutManager = manager
            rv_database_result_detail.adapter = infoListAdapter

        } else {
            infoListAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Download listener. Only warn and completed act, and both simply hide the loading indicator.
     * The other callbacks are empty.
     */
    val queueTarget: FileDownloadListener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

        }

        override fun warn(task: BaseDownloadTask?) {
            hideLoading()
        }

        override fun completed(task: BaseDownloadTask) {
            hideLoading()
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

        }

        override fun error(task: BaseDownloadTask, e: Throwable) {

        }

        override fun blockComplete(task: BaseDownloadTask) {

        }

        override fun connected(
            task: BaseDownloadTask?,
            etag: String?,
            isContinue: Boolean,
            soFarBytes: Int,
            totalBytes: Int
        ) {

        }

        override fun retry(task: BaseDownloadTask?, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) {

        }

    }

    /**
     * Created on first use, when a header button asks for storage permission.
     */
    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * 定购单位选择
     */
    private val mDingGouDanWeiCreatePop: DingGouDanWeiCreatePop by lazy {
        // Its listener's onSuccess is empty, so choosing in the popup triggers nothing in this
        // activity.
        DingGouDanWeiCreatePop(this, likeDrawableText!!).apply {
            setOnNotificationsListener(object : DingGouDanWeiCreatePop.OnNotificationsListener {
                override fun onSuccess() {

                }
            })
        }
    }
}
