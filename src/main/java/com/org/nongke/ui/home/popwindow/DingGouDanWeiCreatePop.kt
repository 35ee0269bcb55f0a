/*
 * Shows a centred popup holding the given institution names with a close button; every dismissal,
 * by the button or otherwise, calls the listener's onSuccess.
 */
package com.org.nongke.ui.home.popwindow

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.widgit.PopupWindowCompat
import com.org.nongke.widgit.popwindow.PopupController

/**
 * 订购单位弹窗：列出订购该数据库的单位，关闭后通知监听者
 */
class DingGouDanWeiCreatePop(private val activity: Activity, private val anchor: View) {

    interface OnNotificationsListener {
        fun onSuccess()
    }

    private val popupWindow = PopupWindowCompat(activity)
    private val controller = PopupController(activity, popupWindow)
    private var listener: OnNotificationsListener? = null

    fun setOnNotificationsListener(listener: OnNotificationsListener) {
        this.listener = listener
    }

    fun show(collectInstituteName: String) {
        // The params are rebuilt and applied on each call, so every show gets freshly set text and
        // new listeners.
        val params = PopupController.PopupParams(activity)
        params.layoutResId = R.layout.dinggoudanwei_pop_layout
        params.mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        params.mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        params.apply(controller)
        val view = controller.mPopupView!!
        view.findViewById<TextView>(R.id.dinggoudanwei_tvcontent).text = collectInstituteName
        view.findViewById<View>(R.id.dinggoudanwei_tvclose).setOnClickListener { popupWindow.dismiss() }
        // Unlike the theme popup, this one does not dim the background; with no listener set,
        // closing does nothing further.
        popupWindow.setOnDismissListener { listener?.onSuccess() }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}
