package com.org.nongke.util

import android.widget.Toast
import com.org.nongke.app.App

/**
 * Short toasts over the application context, so a closing screen can still show one.
 */
object ToastUtils {

    @JvmStatic
    fun showToast(msg: String?) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(msg: String?) = showToast(msg)
}

fun String.showToast() = ToastUtils.showToast(this)
