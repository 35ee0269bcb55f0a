package com.org.nongke.util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON text of request bodies and cached lists.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
