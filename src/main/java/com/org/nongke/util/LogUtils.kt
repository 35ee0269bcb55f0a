package com.org.nongke.util

import android.util.Log

private const val TAG = "nongke"

/**
 * Debug log lines, under the app's tag unless a tag is given.
 */
object LogUtils {

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg.toString())
    }
}

fun log(msg: String) = LogUtils.log(msg)
