/*
 * Reads the stored user id from MMKV and checks the device maker by name, ignoring case.
 */
package com.wgmx.hndk.global

import android.os.Build
import com.dreamlin.data_core.share.CoreMMKV

object GlobalInstance {
    /**
     * A missing id gives the empty string, never null.
     */
    fun getUserId(): String = CoreMMKV.mmkv.decodeString("userId", "") ?: ""

    fun isHuawei() = isMaker("huawei")
    fun isXiaomi() = isMaker("xiaomi")
    fun isVivo() = isMaker("vivo")
    fun isOppo() = isMaker("oppo")
    fun isHonor() = isMaker("honor")

    private fun isMaker(name: String) = Build.MANUFACTURER.equals(name, ignoreCase = true)
}
