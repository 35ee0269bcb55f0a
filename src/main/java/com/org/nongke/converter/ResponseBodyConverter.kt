package com.org.nongke.converter

import android.util.Log
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.org.nongke.model.http.response.MarketResponse
import com.org.nongke.model.http.response.MarketResponsePathfinder
import okhttp3.ResponseBody
import retrofit2.Converter

class ResponseBodyConverter constructor(val gson: Gson, val adapter: TypeAdapter<out Any>) :
    Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody?): Any {
        // The body can be read only once, so the string is kept for both parses.
        val response = value?.string()
        Log.d("原始数据----->", response)
        Logger.json(response)
        val gpr = gson.fromJson(response, MarketResponsePathfinder::class.java) as MarketResponsePathfinder
        var market: MarketResponse<*>
        // A body with res false becomes a MarketResponse with null data and its msg. Only bodies
        // with res true reach the typed adapter.
        if (gpr.res.not()) {
            market = MarketResponse<Any>(res = gpr.res, null, gpr.msg)
        } else {
            market = adapter.fromJson(response) as MarketResponse<*>
        }

        return market
    }
}
