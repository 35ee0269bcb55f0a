package com.org.nongke.util

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Keeps serializable objects in the app's private files, one file per key.
 */
class ObjectUtils private constructor(private val dir: File) {

    fun saveObject(obj: Serializable, key: String) {
        dir.mkdirs()
        ObjectOutputStream(FileOutputStream(File(dir, key))).use { it.writeObject(obj) }
    }

    /** The object saved under key, or null when none was saved or it can't be read. */
    fun readObject(key: String): Any? {
        val file = File(dir, key)
        if (!file.exists()) {
            return null
        }
        return try {
            ObjectInputStream(FileInputStream(file)).use { it.readObject() }
        } catch (e: Exception) {
            LogUtils.log(e.toString())
            null
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): ObjectUtils? = context?.let { ObjectUtils(File(it.filesDir, "objects")) }
    }
}
