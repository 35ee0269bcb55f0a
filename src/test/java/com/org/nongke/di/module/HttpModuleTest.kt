/*
 * Checks the client HttpModule builds. An interceptor appended to a copy of that client records
 * the request after the client's existing interceptors have run, and the test recomputes the
 * expected signature from that request's own timestamp and nonce headers.
 */
package com.org.nongke.di.module

import com.org.nongke.TestApp
import com.org.nongke.model.http.api.FkApi
import com.org.nongke.util.SignUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HttpModuleTest {
    @Test
    fun requestsAreSignedWithTheTokenSavedAtSignIn() {
        TestApp.start(token = "tok-42", userId = "u1")
        var seen: Request? = null
        val client = HttpModule().provideClient(OkHttpClient.Builder()).newBuilder()
            .addInterceptor { chain -> seen = chain.request(); chain.proceed(chain.request()) }
            .build()
        client.newCall(Request.Builder().url(FkApi.HOST_TEST + "getHomeDtList?source=nongke").build()).execute().close()
        val request = seen!!
        // The three values are sorted as strings and joined with no separator: with timestamp
        // "123" and nonce "ab", the input is "123abtok-42".
        val signed = listOf("tok-42", request.header("timestamp")!!, request.header("nonce")!!).sorted().joinToString("")
        assertEquals(SignUtil.sign(signed), request.header("signature"))
        // a build that is not debuggable writes no headers or bodies to the log
        assertEquals(emptyList<ShadowLog.LogItem>(), ShadowLog.getLogsForTag("OkHttpClientManager"))
    }
}
