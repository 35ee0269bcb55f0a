package com.org.nongke.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.org.nongke.app.App
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.ui.main.MainActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat returns here after the sign-in that LoginActivity asked for. An accepted sign-in hands
 * the auth code to MainActivity, which finishes it; anything else reopens the login screen,
 * because LoginActivity closed itself when it sent the request.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, App.WX_APP_ID, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && resp.state == "yidongnongke") {
            startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.EXTRA_WECHAT_CODE, resp.code))
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        finish()
    }
}
