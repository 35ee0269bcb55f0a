/*
 * Builds one popup with a text field for a theme word at construction, then reuses it for every
 * show; show dims the window behind to half, and any dismissal restores it.
 */
package com.org.nongke.ui.home.popwindow

import android.view.Gravity
import android.view.ViewGroup
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.widgit.popwindow.PopupController

/**
 * Popup for a custom theme word: confirming a non-empty word hands it to the listener and closes
 * the popup; the screen behind is dimmed while it shows.
 */
class AddThemeSubscribeLabelCreatePop(private val activity: SimpleActivity, private val anchor: View) {

    interface OnThemeLabelCreatedListener {
        fun onThemeLabelCreated(themeLabel: String)
    }

    private val popupWindow = PopupWindow(activity)
    private val controller = PopupController(activity, popupWindow)
    private var listener: OnThemeLabelCreatedListener? = null

    /**
     * The view is inflated once here, so the same EditText and click listeners serve every later
     * show.
     */
    init {
        PopupController.PopupParams(activity).apply {
            layoutResId = R.layout.pop_add_theme_label
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            // Lets the soft keyboard come up for the text field.
            inoutMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        }.apply(controller)
        val view = controller.mPopupView!!
        val editText = view.findViewById<EditText>(R.id.et_theme_label)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { popupWindow.dismiss() }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // Surrounding spaces are dropped: "  rice " is sent as "rice", and text of only spaces
            // leaves the popup open with nothing sent.
            val label = editText.text.toString().trim()
            if (label.isNotEmpty()) {
                listener?.onThemeLabelCreated(label)
                // Cleared after the listener has the word, so the next show starts with an empty
                // field.
                editText.setText("")
                popupWindow.dismiss()
            }
        }
        popupWindow.setOnDismissListener { controller.setBackGroundLevel(1f) }
    }

    fun setOnThemeLabelCreatedListener(listener: OnThemeLabelCreatedListener) {
        this.listener = listener
    }

    fun show() {
        controller.setBackGroundLevel(0.5f)
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}
