/*
 * Keeps a few strings and one boolean in a single private SharedPreferences file, behind a lazily
 * created singleton. The first call to getInstance needs a non-null Context; after that, each
 * property reads from the file and writes through one shared editor that commits at once.
 */
package com.org.nongke.util

import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceUtil private constructor(context: Context) {

    companion object {

        private val SHARED_PATH = "huikeyan_shared"

        private var instance: SharedPreferenceUtil? = null

        /**
         * Later calls return the first instance and ignore their context; until a non-null context
         * is passed, this returns null.
         */
        fun getInstance(context: Context?): SharedPreferenceUtil? {
            if (instance == null) {
                if (context != null) {
                    instance = SharedPreferenceUtil(context)
                }
            }
            return instance
        }
    }


    private val sp: SharedPreferences =
        context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE)

    /**
     * Every setter uses this one editor; commit() writes synchronously on the calling thread.
     */
    private val editor: SharedPreferences.Editor = sp.edit()

    /**
     * If a string key is absent, it reads back as an empty string, not null.
     */
    var mToken: String?
        get() = sp.getString("mToken","")
        set(mToken) {
            editor.putString("mToken", mToken).commit()
        }

    var firstapp: Boolean
        get() = sp.getBoolean("firstapp",true)
        set(firstApp) {
            editor.putBoolean("firstapp",firstApp).commit()
        }

    var mNonce: String?
        get() = sp.getString("mNonce", "")
        set(mNonce) {
            editor.putString("mNonce", mNonce).commit()
        }


    var mUserId: String?
        get() {
            return sp.getString("mUserId", "")
        }
        set(mUserId) {
            editor.putString("mUserId", mUserId).commit()
        }

    var mCokie: String?
        get() {
            return sp.getString("mCokie", "")
        }
        set(mCokie) {
            editor.putString("mCokie", mCokie).commit()
        }

    var mCokieVlue: String?
        get() {
            return sp.getString("mCokieVlue", "")
        }
        set(mCokieValue) {
            editor.putString("mCokieVlue", mCokieValue).commit()
        }

    /**
     * The value is stored under the key sxlist, which differs from the property name; renaming any
     * key would lose values already saved.
     */
    var sxList: String?
        get() {
            return sp.getString("sxlist", "")
        }
        set(sxList) {
            editor.putString("sxlist", sxList).commit()
        }
}
