package com.org.nongke.ui.webview

import android.os.Bundle
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity

/**
 * Shows one web page in a WebFragment. Callers put Constants.INTENT_URL, "title" and, for the
 * e-mail sign-in, Constants.INTENT_IS_EMAIL_LOGIN; these are the fragment's own argument keys.
 */
class WebViewActivity : SimpleActivity() {

    override val layout: Int = R.layout.activity_webview

    override fun initEventAndData() {
        if (supportFragmentManager.findFragmentById(R.id.webview_container) == null) {
            val webFragment = WebFragment()
            webFragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction().add(R.id.webview_container, webFragment).commit()
        }
    }

    override fun onBackPressed() {
        // Back goes back in the page history first, then closes the page.
        val webFragment = supportFragmentManager.findFragmentById(R.id.webview_container) as WebFragment?
        if (webFragment?.onBackPressedSupport() != true) {
            super.onBackPressed()
        }
    }
}
