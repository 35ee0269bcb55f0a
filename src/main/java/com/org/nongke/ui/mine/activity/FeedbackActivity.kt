/*
 * Collects feedback text and any number of picked pictures, then submits them in a single
 * presenter call. Pictures come back from PictureSelector through onActivityResult into imglist,
 * the list the horizontal AddImgAdapter displays. Deleting a thumbnail removes it from that same
 * list. On submit, each picture's bytes become a multipart part, sent together with the text and
 * the user id. getFeedbackSuccess only closes the loading dialog.
 */
package com.org.nongke.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.org.nongke.R
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.mine.FeedBackContract
import com.org.nongke.presenter.mine.FeedBackPresenter
import com.org.nongke.ui.mine.adapter.AddImgAdapter
import com.org.nongke.util.PermissionUtil
import com.org.nongke.util.SharedPreferenceUtil
import com.org.nongke.util.ToastUtils
import kotlinx.android.synthetic.main.feedback_layout.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class FeedbackActivity :RootActivity<FeedBackPresenter>(),FeedBackContract.View{

    /**
     * Read from shared preferences once, on first use, and sent as userId with the feedback.
     */
    val uid by lazy { SharedPreferenceUtil.getInstance(this)?.mUserId.toString() }
    /**
     * Pictures chosen so far, in display order. The adapter holds this same list, so every change
     * here needs a notify call.
     */
    var imglist : MutableList<LocalMedia> = mutableListOf()
    var feedbackAddImgAdapter : AddImgAdapter? = null

    override fun getFeedbackSuccess(jsonObject: JSONObject?) {
        dismissLoadingDialog()
    }

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        tv_title.text = "意见反馈"
        ll_left.setOnClickListener { finish() }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        feedback_rcvimg.layoutManager = manager
        feedbackAddImgAdapter = AddImgAdapter(imglist,this)
        feedback_rcvimg.adapter = feedbackAddImgAdapter
        feedbackAddImgAdapter!!.setClickListener(object : AddImgAdapter.ImageClickListener{
            override fun onDeleteClick(caller: View?, position: Int) {
                // The adapter position is used directly as the index into imglist, since the
                // adapter shows this list.
                imglist.removeAt(position)
                feedbackAddImgAdapter!!.notifyDataSetChanged()
            }

            override fun onItemClick(caller: View?, position: Int) {
                if (PermissionUtil.checkAndRequestPermissions(this@FeedbackActivity)) {
                    // A position equal to imglist.size is the slot after the last picture. With 3
                    // pictures, position 3 opens the gallery, and positions 0 to 2 open a
                    // full-screen preview of imglist at that index.
                    if (position == imglist.size) {
                        // Opens multi-select for up to 9 pictures per session, with a camera
                        // option, compression and PNG output. The result arrives in
                        // onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(this@FeedbackActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(9)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .imageFormat(PictureMimeType.PNG)
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                    } else {
                        PictureSelector.create(this@FeedbackActivity).themeStyle(R.style.picture_default_style)
                                .openExternalPreview(position, imglist)
                    }
                } else {
                    // Without the permissions, neither the picker nor the preview opens; only this
                    // toast appears.
                    ToastUtils.showToast("请开启拍照和访问相册的权限")
                }
            }
        })
        // The submit button sends the feedback.
        feedback_tvtj.setOnClickListener { setData() }
    }

    override val layout: Int = R.layout.feedback_layout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, or a cancelled picker, leave imglist unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            val list = PictureSelector.obtainMultipleResult(data)
            // New picks are added after earlier ones: 2 existing pictures plus 3 picked gives 5.
            imglist.addAll(list)
            feedbackAddImgAdapter!!.notifyDataSetChanged()
            // Scrolls to index imglist.size, the slot just after the last picture, so the newest
            // picks come into view.
            feedback_rcvimg.scrollToPosition(imglist.size)
        }
    }

    fun setData(){
        stateLoading()
        val file: HashMap<String, RequestBody> = HashMap()
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), "")
        file[""] = requestFile
        // One part per picked picture (a URI from the picker, read through the resolver); the file name rides in the part name.
        for (media in imglist) {
            val picture = Uri.parse(media.path)
            // Each picture is read fully into memory before the request is built. If the resolver
            // returns no stream, the !! throws.
            val bytes = contentResolver.openInputStream(picture)!!.use { it.readBytes() }
            file["file\"; filename=\"${picture.lastPathSegment}"] = RequestBody.create(MediaType.parse("image/*"), bytes)
        }
        val map : HashMap<String,Any> = HashMap()
        // The text and the user id go as plain fields in the map, alongside the file parts.
        map["content"] = feedback_etidea.text
        map["userId"] = uid
        mPresenter.getFeedbackData(file,map)
    }
}
