package com.org.nongke.model.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * A network interceptor that lets a cache keep each answer for a minute.
 */
class MyCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
            .newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
    }
}
