package com.org.nongke.ui.login

import android.content.Context
import com.org.nongke.app.App
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Asks the WeChat SDK whether the WeChat app is on this device.
 */
object WeChatUtil {
    fun isWeChatInstalled(context: Context): Boolean =
            WXAPIFactory.createWXAPI(context, App.WX_APP_ID).isWXAppInstalled
}
