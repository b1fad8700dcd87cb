// Stand-in for Tencent's MMKV key-value store, whose native library can't load here:
// keeps the values in the app's SharedPreferences, so they survive a restart.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context) {
            // Only keeps the context; MMKV's own initialize also sets up its storage and returns
            // the root directory.
            this.context = context
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = MMKV(context.getSharedPreferences("mmkv", Context.MODE_PRIVATE))
    }
}
