package com.org.nongke.model.prefs

/**
 * Values the app keeps on the device.
 */
interface PreferencesHelper {

    fun getToken(): String

    fun setToken(token: String?)

    fun getConfig(): String

    fun setConfig(config: String?)
}
