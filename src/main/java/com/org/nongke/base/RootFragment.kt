/*
 * Switches a fragment's screen between a main content view, an error view and a loading dialog.
 * initEventAndData must run first: it finds view_main and inflates the error and loading layouts
 * beside it in the same parent. stateError and stateMain then hide the view recorded in
 * currentState and show the new one. Every state change dismisses the dialog, and onDestroyView
 * dismisses it too.
 */
package com.org.nongke.base

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.org.nongke.R
import com.org.nongke.util.loading.LoadingDialog

abstract class RootFragment<T : BasePresenter<*>> : BaseFragment<T>() {

    companion object {
        protected val STATE_MAIN = 0
        protected val STATE_LOADING = 1
        protected val STATE_ERROR = 2
    }

    protected var viewMain: ViewGroup? = null
    protected lateinit var viewError: LinearLayout
    protected lateinit var viewLoading: FrameLayout

    protected var currentState = STATE_MAIN
    private var loadingDialog: LoadingDialog? = null

    /**
     * Hides only the view that matches currentState; callers set currentState right after, so only
     * one view is visible at a time.
     */
    private fun hideCurrentView() {
        when (currentState) {
            STATE_MAIN -> viewMain!!.visibility = View.GONE
            STATE_LOADING -> viewLoading.visibility = View.GONE
            STATE_ERROR -> viewError.visibility = View.GONE
        }
    }

    /**
     * 加载框的显示
     *
     * @param loadText String
     * @param isCancel Boolean
     */
    protected fun showLoadingDialog(
        loadText: String = getString(R.string.loading),
        isCancel: Boolean = false
    ) {
        // The dialog is built once on first use and then reused; the fragment must be attached
        // because of context!!.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context!!)
        }
        loadingDialog?.let {
            it.setCanceledOnTouchOutside(isCancel)
            //设置文字
            it.setLoadingText(loadText)
            it.show()
        }
    }

    override fun stateError() {
        dismissLoadingDialog()
        //当前已经是error状态了，没的切
        if (currentState == STATE_ERROR) {
            return
        }
        //先隐藏，保证同一时间只有一个View显示
        hideCurrentView()
        currentState = STATE_ERROR
        viewError.visibility = View.VISIBLE
    }

    /**
     * Loading is shown by the dialog only, so currentState and the visible view stay unchanged.
     */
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
        viewMain!!.visibility = View.VISIBLE
    }

    protected fun dismissLoadingDialog() {
        // Works when no dialog was ever created or when it is already hidden.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun initEventAndData() {
        // The state methods depend on this having completed, since viewError and viewLoading are
        // lateinit.
        view ?: return
        val view = view as ViewGroup
        viewMain = view.findViewById<View>(R.id.view_main) as ViewGroup
        if (viewMain == null) {
            throw IllegalStateException("The subclass of RootActivity must contain a View named view_main.")
        }
        if (viewMain!!.parent is ViewGroup) {
            val parent = viewMain!!.parent as ViewGroup

            //error view
            View.inflate(mContext, R.layout.view_error, parent)

            //loading view
            View.inflate(mContext, R.layout.view_progress, parent)

            // Found through parent, where the inflated layouts were attached.
            viewError = parent.findViewById<View>(R.id.view_error) as LinearLayout
            viewLoading = parent.findViewById<View>(R.id.view_loading) as FrameLayout

            viewError.visibility = View.GONE
            viewLoading.visibility = View.GONE

            //把当前状态恢复成正常状态
            viewMain!!.visibility = View.VISIBLE
        } else {
            throw IllegalStateException("view_main's ParentView should be a ViewGroup.")
        }
    }

    override fun onDestroyView() {
        dismissLoadingDialog()
        super.onDestroyView()
    }

}
