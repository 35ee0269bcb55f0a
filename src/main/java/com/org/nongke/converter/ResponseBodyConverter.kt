/*
 * Turns a Retrofit response body into a MarketResponse: the text is logged, then parsed once into
 * MarketResponseStatus to read res and msg.
 */
package com.org.nongke.converter

import android.util.Log
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.org.nongke.model.http.response.MarketResponse
import com.org.nongke.model.http.response.MarketResponseStatus
import okhttp3.ResponseBody
import retrofit2.Converter

class ResponseBodyConverter constructor(val gson: Gson, val adapter: TypeAdapter<out Any>) :
    Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody?): Any {
        val response = value?.string()
        Log.d("原始数据----->", response)
        Logger.json(response)
        val status = gson.fromJson(response, MarketResponseStatus::class.java)
        var market: MarketResponse<*>
        // When res is false the adapter is skipped and the result holds res, msg and null;
        // otherwise the adapter parses the whole body.
        if (status.res.not()) {
            market = MarketResponse<Any>(res = status.res, null, status.msg)
        } else {
            market = adapter.fromJson(response) as MarketResponse<*>
        }

        return market
    }
}
