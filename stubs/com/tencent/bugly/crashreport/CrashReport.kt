// Stand-in for Tencent Bugly's crash report, a service with its own servers:
// writes the caught exception and its thread to the app's log.
package com.tencent.bugly.crashreport

import android.util.Log

object CrashReport {
    @JvmStatic
    fun postCatchedException(e: Throwable, thread: Thread) {
        Log.e("CrashReport", "caught on ${thread.name}", e)
    }
}
