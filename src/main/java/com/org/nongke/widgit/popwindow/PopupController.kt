/*
 * Configures an Android PopupWindow from a set of collected settings. PopupParams holds the
 * content, size, touch, focus, input-method, dim and animation values. Its apply method pushes
 * them into a PopupController in a fixed order, and the controller writes them onto the wrapped
 * PopupWindow. Content is installed first, either from a view or from an inflated layout, and
 * mPopupView exposes the resulting view. The dim step changes the host window's alpha, so the
 * context must be an Activity when it runs.
 */
package com.org.nongke.widgit.popwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow

class PopupController(
    private val context: Context,
    private val popupWindow: PopupWindow
) {
    private var mWindow: Window? = null
    private var layoutResId: Int = 0
    private var mView: View? = null
    var mPopupView: View? = null

    // Falls back to WRAP_CONTENT for both dimensions when either one is unset.
    private fun setWidthAndHeight(width: Int, height: Int) {
        // For example, width 600 with height 0 discards the 600 and wraps both dimensions.
        if (width == 0 || height == 0) {
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            popupWindow.width = width
            popupWindow.height = height
        }
    }

    private fun setOutsideTouchable(touchable: Boolean) {
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.isOutsideTouchable = touchable
        // Focus follows touchability here, but apply calls setIsFocusable right after, so the
        // isFocusable value in PopupParams is the one that sticks.
        popupWindow.isFocusable = touchable
    }

    fun setView(view: View) {
        mView = view
        // Clearing the resource id keeps installContent from preferring a layout set earlier over
        // this view.
        layoutResId = 0
        installContent()
    }

    fun setView(layoutResId: Int) {
        mView = null
        this.layoutResId = layoutResId
        installContent()
    }

    // A layout resource takes precedence over a supplied view.
    private fun installContent() {
        if (layoutResId != 0) {
            mPopupView = LayoutInflater.from(context).inflate(layoutResId, null)
        } else if (mView != null) {
            mPopupView = mView!!
        }
        popupWindow.contentView = mPopupView
    }

    private fun setAnimationStyle(animationStyle: Int) {
        popupWindow.animationStyle = animationStyle
    }

    private fun setIsFocusable(isFocusable: Boolean) {
        popupWindow.isFocusable = isFocusable
    }

    private fun setInputMethodMode(inputMethodMode: Int) {
        popupWindow.inputMethodMode = inputMethodMode
    }

    // Sets the alpha of the host activity's window.
    fun setBackGroundLevel(level: Float) {
        // The cast throws ClassCastException unless the context is an Activity.
        mWindow = (context as Activity).window
        val lp = mWindow!!.attributes
        lp.alpha = level
        mWindow!!.attributes = lp
    }

    class PopupParams(var mContext: Context) {
        var layoutResId: Int = 0
        var mHeight: Int = 0
        var mWidth: Int = 0
        var isShowBg: Boolean = false
        var isShowAnim: Boolean = false
        /**
         * If isShowBg is true and this stays at 0, the activity window's alpha becomes 0, making
         * it fully transparent.
         */
        var bg_level: Float = 0.toFloat()
        var animationStyle: Int = 0
        var inoutMethodMode: Int = 0
        var mView: View? = null

        var isTouchable = true
        var isFocusable = true

        fun apply(controller: PopupController) {
            // A supplied view wins over a layout id here; if neither is set, apply throws before
            // changing the window at all.
            if (mView != null) {
                controller.setView(mView!!)
            } else if (layoutResId != 0) {
                controller.setView(layoutResId)
            } else {
                throw IllegalArgumentException("PopupView's contentView is null")
            }

            controller.setWidthAndHeight(mWidth, mHeight)
            controller.setOutsideTouchable(isTouchable)
            controller.setIsFocusable(isFocusable)
            controller.setInputMethodMode(inoutMethodMode)
            if (isShowBg) {
                controller.setBackGroundLevel(bg_level)
            }
            if (isShowAnim) {
                controller.setAnimationStyle(animationStyle)
            }
        }
    }
}
