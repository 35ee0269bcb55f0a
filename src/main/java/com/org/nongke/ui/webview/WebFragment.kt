/*
 * Hosts a web page inside the fragment and, in email-login mode, turns the first navigation's
 * "code" query value into an email login. initViews reads the URL, title and mode from the
 * arguments, copies the stored login cookie onto the URL, builds the AgentWeb view that loads it,
 * then wires the back button. The page's first navigation passes the code and the stored nonce to
 * the presenter. doLoginByEmailSuccess saves the returned token and user id, then opens
 * MainActivity. Views are looked up through a per-view cache that is emptied when the view
 * hierarchy is destroyed.
 */
package com.org.nongke.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.org.nongke.R
import com.org.nongke.app.Constants
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.mine.WebFragmentContract
import com.org.nongke.injection.profile.WebFragmentPresenter
import com.org.nongke.model.bean.LoginResp
import com.org.nongke.ui.main.MainActivity
import com.org.nongke.util.SharedPreferenceUtil

class WebFragment : RootFragment<WebFragmentPresenter>(), WebFragmentContract.View {
    /**
     * Maps view ids to views found under getView(); filled lazily by findView and emptied in
     * onDestroyView so views from a destroyed hierarchy are not handed out.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var agentWeb: AgentWeb? = null
    private var url: String = ""
    private var title: String = ""
    private var emailLogin: Boolean = false
    /**
     * Set once the first navigation has been handled in email-login mode, so the code is sent to
     * the presenter only once per initAgentWeb call.
     */
    private var isLoadUrl: Boolean = false

    /*
   * 返回按钮：网页可后退则后退，否则关闭页面
   * */
    private fun bindBackButton(){
        var ll_left = findView(R.id.ll_left) as LinearLayout
        ll_left.setOnClickListener {
                if (agentWeb?.webCreator?.webView?.canGoBack()!!) {
                    agentWeb?.back()
                } else {
                    activity?.finish()
                }
        }
    }

    /*
    * AgentWeb 的相关初始化
    * */
    @SuppressLint("JavascriptInterface")
    private fun initAgentWeb(){
        // Reset here so a rebuilt web view handles its first redirect again.
        isLoadUrl = false
        agentWeb = AgentWeb.with(activity!!)
                .setAgentWebParent(findView(R.id.view_main) as LinearLayout,
                        LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                    }

                    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                        super.onReceivedError(view, errorCode, description, failingUrl)
                    }

                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        super.onReceivedError(view, request, error)
                    }

                    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                        // Any certificate error cancels the load instead of proceeding.
                        handler?.cancel()
                    }

                    // 邮箱登录时只截取第一次跳转地址中的 code 参数并登录
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        // Outside email-login mode, navigation follows the default WebViewClient
                        // behaviour.
                        return if(!emailLogin) super.shouldOverrideUrlLoading(view, request)
                               else{
                                val url = request?.url?.toString()
                                if (!isLoadUrl) {
                                    isLoadUrl = true
                                    var code = ""
                                    if (url != null && url.indexOf("code=") >= 0) {
                                        val start = url.indexOf("code=") + 5
                                        var end = url.indexOf("&", start)
                                        if (end < 0) end = url.length
                                        code = url.substring(start, end)
                                    }
                                    val instance = SharedPreferenceUtil.getInstance(mContext)
                                    val uid = instance?.mNonce
                                    // The login call needs both the stored nonce and a non-empty
                                    // code; if either is missing, nothing is sent, but the flag
                                    // stays set.
                                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(code)) {
                                        mPresenter.doLoginByEmail(uid!!, code)
                                    }
                                }
                                // In email-login mode every navigation returns true, so the
                                // WebView loads none of them, including those after the first.
                                true
                               }
                    }

                })
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.view_error, -1)
                .createAgentWeb()
                .ready()
                .go(url)
        agentWeb?.agentWebSettings?.webSettings?.javaScriptEnabled = true
        agentWeb?.agentWebSettings?.webSettings?.setSupportZoom(true)
        agentWeb?.agentWebSettings?.webSettings?.setBuiltInZoomControls(true)
        agentWeb?.agentWebSettings?.webSettings?.setUseWideViewPort(true)
    }

    private var webChromeClient: WebChromeClient = object : WebChromeClient(){
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, receivedTitle: String?) {
            super.onReceivedTitle(view, receivedTitle)
            // A title passed in the arguments takes priority over the page's own title; with
            // neither, the title view is cleared.
            if ("" != title) {
                (findView(R.id.tv_title) as TextView?)?.text = title
            } else if (receivedTitle != null && "" != receivedTitle) {
                (findView(R.id.tv_title) as TextView?)?.text = receivedTitle
            } else {
                (findView(R.id.tv_title) as TextView?)?.text = ""
            }
        }
    }

    companion object {
        private var urlKey = Constants.INTENT_URL
        private var emailLoginKey = Constants.INTENT_IS_EMAIL_LOGIN
        private const val bundleKey = "bundle"
        private var titleKey = "title"

        /**
         * These getters expose the argument keys so callers can build the fragment's arguments
         * with the same names initViews reads.
         */
        val extraUrl: String get() = urlKey

        val extraEmailLogin: String get() = emailLoginKey

        val extraTitle: String get() = titleKey
    }

    override fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null is treated as a miss, so ids that were not found are searched again on the
        // next call.
        var view: View? = viewCache!![id]

        if (view == null) {
            // Before the fragment has a view, or after it is gone, lookups return null and nothing
            // is cached.
            val view2 = getView() ?: return null
            view = view2.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun doLoginByEmailSuccess(loginResp: LoginResp?) {
        dismissLoadingDialog()
        // The token and user id are stored before MainActivity starts; null fields in the response
        // are stored as null.
        val instance = SharedPreferenceUtil.getInstance(mContext)!!
        instance.mToken = loginResp?.token
        instance.mUserId = loginResp?.uid
        startActivity(Intent(mContext, MainActivity::class.java))
        // Assumes the host activity is a WebViewActivity; it is closed so the web page is not left
        // on the back stack.
        val activity = activity as WebViewActivity
        activity.finish()
    }

    override fun initInject() {
        fragmentComponent.inject(this)
        // Injection must come first, because attachView is called on the injected presenter.
        mPresenter.attachView(this)
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onBackPressedSupport(): Boolean {
        // Back presses first step back through the web history and reach the default handling only
        // when there is none.
        if (agentWeb?.webCreator?.webView?.canGoBack()!!){
            agentWeb?.back()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun initViews() {
        // url must be set before syncLoginCookie and initAgentWeb, because the first syncs cookies
        // for it and the second loads it.
        title = arguments?.getString(titleKey) ?: ""
        // Without a URL argument, a fixed fallback address is loaded.
        url = arguments?.getString(urlKey) ?: "https://www.baidu.com/"
        emailLogin = arguments?.getBoolean(emailLoginKey)!!
        syncLoginCookie()
        initAgentWeb()
        bindBackButton()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun onDestroy() {
        // Releases the web view before the fragment's own teardown.
        agentWeb?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache after the view is torn down so the next view hierarchy starts with
        // fresh lookups.
        clearViewCache()
    }

    override fun onPause() {
        // Pausing and resuming the web view follow the fragment's lifecycle, so page timers and
        // media stop while the fragment is in the background.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    // 把本地保存的登录 Cookie 同步到要加载的地址
    fun syncLoginCookie() {
        // Builds one cookie string of the form name=value;path=/;domain=...; from the two stored
        // preference values, e.g. name "sid" and value "42" give "sid=42;path=/;domain=...;", and
        // ties it to the URL being loaded.
        val cookies =
                SharedPreferenceUtil.getInstance(mContext)!!.mCokie + "=" +
                        SharedPreferenceUtil.getInstance(mContext)!!.mCokieVlue + ";path=/;domain=.service.example;"
        AgentWebConfig.syncCookie(url, cookies)
    }
}
