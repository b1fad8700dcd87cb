/*
 * Groups small app-wide helpers: a consent flag kept in MMKV under "keyAgree" (setAgreed writes
 * true, and isAgreed reads it with false as the default), a memory summary from ActivityManager, a
 * launcher for the customer-service web page, and a comparator for dotted version strings.
 */
package appcore

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle

import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.extension.launchActivity
import com.dreamlin.utils.ThreadUtils
import com.tencent.bugly.crashreport.CrashReport
import com.wgmx.hndk.common.component.WebActivity
import com.wgmx.hndk.global.GlobalInstance

object AppHelper {
    fun isAgreed(): Boolean = CoreMMKV.mmkv.decodeBool("keyAgree", false)

    fun getMemoryUsageText(context: Context): String {
        // If the activity service is not available, a fixed label text with no figures is
        // returned.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return "总内存：\n已使用内存\n可用内存:"
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        var text = "总内存:"
        // Byte counts are divided by 1024 twice with integer division, so each figure is whole MB
        // rounded down, and the used amount is total minus available.
        text += ("${(memoryInfo.totalMem / 1024 / 1024)}MB")
        text += "\n已使用内存:"
        text += ("${((memoryInfo.totalMem - memoryInfo.availMem) / 1024 / 1024)}MB")
        text += "\n可用内存:"
        text += ("${(memoryInfo.availMem / 1024 / 1024)}MB")
        return text
    }

    fun openCustomerService(activity: NoBindActivity) {
        var url =
            "https://ysfchath5.company.example/chat.html?staffid=YOUR_STAFF_ID&groupid=YOUR_GROUP_ID&product=wgmx&productName=玩个毛线&userId=${GlobalInstance.getUserId()}"
        url += "&appVersion=1.1.5"
        val bundle = Bundle().apply {
            putString("title", "在线客服")
            // The URL already holds a "?", so appendCommonParams joins the common header values on
            // with "&" after the existing parameters.
            putString("linkUrl", PrivacyUrls.appendCommonParams(url))
        }
        // The page title and URL reach WebActivity through the bundle keys "title" and "linkUrl".
        activity.launchActivity(WebActivity::class.java, bundle)
    }

    /**
     * Compares the numeric parts from left to right and counts a missing part as 0, so "1.2"
     * against "1.2.0" gives 0 and "1.10" against "1.9" gives 1. A part that is not a number on
     * either side is reported to CrashReport and gives -1.
     */
    fun compareVersions(version1: String, version2: String): Int {
        val v1Components = version1.split(".").toTypedArray()
        val v2Components = version2.split(".").toTypedArray()

        val length = maxOf(v1Components.size, v2Components.size)
        for (i in 0 until length) {
            val v1Item: Int
            val v2Item: Int
            try {
                v1Item = if (i < v1Components.size) v1Components[i].toInt() else 0
                v2Item = if (i < v2Components.size) v2Components[i].toInt() else 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e, ThreadUtils.mainThread)
                return -1
            }
            val diff = v1Item - v2Item
            if (diff > 0) {
                return 1
            } else if (diff < 0) {
                return -1
            }
        }
        return 0
    }

    fun setAgreed() {
        CoreMMKV.mmkv.encode("keyAgree", true)
    }
}
