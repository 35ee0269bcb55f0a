/*
 * Sends a WeChat web-page message carrying a title, a description, a link and an optional
 * thumbnail, once the WeChat app is found.
 */
package com.org.nongke.util

import android.app.Activity
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Shares a web page through WeChat: scene 0 to a friend, 1 to Moments.
 */
object ShareUtils {

    @JvmStatic
    fun share(api: IWXAPI?, activity: Activity, scene: Int, title: String, description: String, url: String, thumb: Bitmap?) {
        // A null api or a missing WeChat app ends with a toast, and nothing is sent.
        if (api == null || !api.isWXAppInstalled) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = description
        if (thumb != null) {
            message.setThumbImage(thumb)
        }
        val req = SendMessageToWX.Req()
        // The current time in milliseconds keeps successive transaction tags apart.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        // Any scene other than 1, not only 0, goes to a chat.
        req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
