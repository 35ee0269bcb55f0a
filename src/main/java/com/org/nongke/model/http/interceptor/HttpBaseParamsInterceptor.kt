package com.org.nongke.model.http.interceptor

import android.content.Context
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.model.prefs.ImplPreferencesHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the parameters every request carries: the app id, and the signed-in user's token, with
 * which the backend checks the signature.
 */
class HttpBaseParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = App.instance
            .getSharedPreferences(ImplPreferencesHelper.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(Constants.SP_TOKEN, "") ?: ""
        val builder = chain.request().newBuilder().header("appid", Constants.APPID)
        if (token.isNotEmpty()) {
            builder.header("token", token)
        }
        return chain.proceed(builder.build())
    }
}
