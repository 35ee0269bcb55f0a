package com.org.nongke.util

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Tells when the soft keyboard opens or closes: the visible height of the activity's window
 * shrinks by the keyboard's height while it shows.
 */
class SoftKeyBoardListener(activity: Activity) {

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)

        fun keyBoardHide(height: Int)
    }

    private val rootView: View = activity.window.decorView
    private var rootViewVisibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
            } else if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                listener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                rootViewVisibleHeight = visibleHeight
            } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                listener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                rootViewVisibleHeight = visibleHeight
            }
        }
    }

    companion object {
        /** A smaller change is a bar or a resize, not the keyboard. */
        private const val MIN_KEYBOARD_HEIGHT = 200

        @JvmStatic
        fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
            SoftKeyBoardListener(activity).listener = listener
        }
    }
}
