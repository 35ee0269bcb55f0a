package com.org.nongke.app

import java.io.File

/**
 * App-wide keys and addresses.
 */
object Constants {

    /** The backend; the stand-in in stubs/server listens here. Change it to point the app elsewhere. */
    const val HOST = "http://127.0.0.1:8866/"

    /** The e-mail sign-in page; the nonce is appended. */
    const val OAUTH_URL = HOST + "oauth/authorize?nonce="

    /** Sent as appid / source with requests. */
    const val APPID = "nongke"

    /** "0" while HomeTopActivity is open (it handles the tool subscription events), else "1". */
    var ISTYPE = "1"

    val PATH_CACHE: String
        get() = App.instance.cacheDir.absolutePath + File.separator + "NetCache"

    /** Preference keys; the token key is the one SharedPreferenceUtil writes at sign-in. */
    const val SP_TOKEN = "mToken"
    const val SP_JSD_CONFIG = "jsd_config"

    /** Intent extras and request codes. */
    const val INTENT_URL = "url"
    const val INTENT_IS_EMAIL_LOGIN = "intent_is_email_login"
    const val INTENT_DATABASE_ID = "database_id"
    const val INTENT_COUNTRY_CODE = "country_code"
    const val INTENT_MOBILE = "mobile"
    const val INTENT_RESULT_SUCCESS = 100
}
