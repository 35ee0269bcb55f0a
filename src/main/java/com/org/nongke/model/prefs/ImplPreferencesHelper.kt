package com.org.nongke.model.prefs

import android.content.Context
import android.content.SharedPreferences
import com.org.nongke.app.App
import com.org.nongke.app.Constants

class ImplPreferencesHelper: PreferencesHelper {
    /**
     * App.instance must be set before this helper is built, otherwise reading it throws.
     */
    private val mSPrefs:SharedPreferences= App.instance.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key returns "" rather than null.
     */
    override fun getConfig(): String = mSPrefs.getString(Constants.SP_JSD_CONFIG,"")

    override fun getToken(): String = mSPrefs.getString(Constants.SP_TOKEN,"")

    override fun setConfig(config: String?) {
        // apply() writes in the background; a null value removes the key.
        mSPrefs.edit().putString(Constants.SP_JSD_CONFIG, config).apply()
    }

    override fun setToken(token: String?) {
        mSPrefs.edit().putString(Constants.SP_TOKEN, token).apply()
    }

    companion object {
        // The file SharedPreferenceUtil writes at sign-in, so requests are signed with that token.
        val SHAREDPREFERENCES_NAME = "huikeyan_shared"
    }

}
