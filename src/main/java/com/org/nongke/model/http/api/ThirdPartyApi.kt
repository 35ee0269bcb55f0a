package com.org.nongke.model.http.api

import com.org.nongke.app.Constants
import com.org.nongke.model.http.response.MarketResponse
import io.reactivex.Flowable
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Third-party sign-in: turns an OAuth code into a token.
 * Paths are "<method name>/<path parameters in order>"; @Url methods take the paths the callers build.
 */
interface ThirdPartyApi {

    companion object {
        const val HOST_TEST = Constants.HOST + "thirdparty/"
    }

    @GET
    fun getTokenByCode(@Url url: String): Flowable<MarketResponse<JSONObject>>
}
