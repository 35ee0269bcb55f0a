/*
 * Adds switching between a main view and an error view on top of BaseActivity. initEventAndData
 * finds view_main, inflates the error and progress layouts into its parent, and hides them.
 * stateMain and stateError swap visibility using currentState. stateLoading shows a reusable
 * loading dialog instead of the loading view.
 */
package com.org.nongke.base

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.org.nongke.R
import com.org.nongke.util.loading.LoadingDialog

abstract class RootActivity<T : BasePresenter<*>> : BaseActivity<T>() {

    protected lateinit var viewLoading: FrameLayout
    protected lateinit var viewError: LinearLayout
    protected var viewMain: ViewGroup? = null
    private var loadingDialog: LoadingDialog? = null

    companion object {
        /**
         * 状态：内容视图
         */
        protected val STATE_MAIN = 0
        /**
         * 状态：正在加载中
         */
        protected val STATE_LOADING = 1
        /**
         * 状态：发生错误
         */
        protected val STATE_ERROR = 2
    }

    /**
     * Hides only the view that matches currentState, and callers update currentState after this
     * call.
     */
    private fun hideCurrentView() {
        if (currentState == STATE_MAIN) {
            viewMain?.visibility = View.GONE
        } else if (currentState == STATE_LOADING) {
            viewLoading.visibility = View.GONE
        } else if (currentState == STATE_ERROR) {
            viewError.visibility = View.GONE
        }
    }

    protected var currentState = STATE_MAIN

    /**
     * Creates the dialog once and then reuses it; by default it shows the loading string and is
     * not cancelled by touching outside it.
     */
    fun showLoadingDialog(loadText: String = getString(R.string.loading), isCancel: Boolean = false) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.let {
            it.setCanceledOnTouchOutside(isCancel)
            it.setLoadingText(loadText)
            it.show()
        }
    }

    override fun stateError() {
        // The dialog is dismissed before the early return, so a dialog opened by stateLoading
        // closes even when the error view is already shown.
        dismissLoadingDialog()
        if (currentState == STATE_ERROR) {
            return
        }
        // For example, from STATE_MAIN (0) viewMain is hidden, currentState becomes STATE_ERROR
        // (2), and viewError is shown.
        hideCurrentView()
        currentState = STATE_ERROR
        viewError.visibility = View.VISIBLE
    }

    override fun stateLoading() {
        showLoadingDialog()
    }

    override fun stateMain() {
        dismissLoadingDialog()
        if (currentState == STATE_MAIN) {
            return
        }
        hideCurrentView()
        currentState = STATE_MAIN
        viewMain?.visibility = View.VISIBLE
    }

    fun dismissLoadingDialog() {
        loadingDialog?.apply {
            if (isShowing) dismiss()
        }
    }

    override fun onDestroy() {
        // Closes the dialog before the activity window goes away, then lets BaseActivity detach
        // the presenter.
        dismissLoadingDialog()
        super.onDestroy()
    }

    override fun initEventAndData() {
        viewMain = findViewById<View>(R.id.view_main) as ViewGroup
        if (viewMain == null) {
            throw IllegalStateException("The subclass of RootActivity must contain a View named view_main.")
        }
        val parent = viewMain?.parent
        if (parent !is ViewGroup) {
            throw IllegalStateException("view_main's ParentView should be a ViewGroup")
        }

        val group = parent

        // The error and loading views are added next to view_main in its parent
        View.inflate(context, R.layout.view_error, group)
        View.inflate(context, R.layout.view_progress, group)
        // View.inflate with a root attaches both layouts to group, so they can be found there.
        viewError = group.findViewById<View>(R.id.view_error) as LinearLayout
        viewLoading = group.findViewById<View>(R.id.view_loading) as FrameLayout

        // Both views start hidden so only viewMain shows, which matches the initial STATE_MAIN.
        viewError.visibility = View.GONE
        viewLoading.visibility = View.GONE

        viewMain?.visibility = View.VISIBLE
    }

}
