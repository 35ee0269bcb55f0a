package com.org.nongke.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads every answer as a MarketResponse of the api method's type, through ResponseBodyConverter.
 */
class JsonConverterFactory(private val gson: Gson = Gson()) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        return ResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }
}
