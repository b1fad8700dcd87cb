/*
 * Exposes the thread that runs the main looper, which is the app's UI thread.
 */
package com.dreamlin.utils

import android.os.Looper

object ThreadUtils {
    val mainThread: Thread get() = Looper.getMainLooper().thread
}
