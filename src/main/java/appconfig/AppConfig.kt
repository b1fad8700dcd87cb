/*
 * Keeps the app context set at startup and reads the debuggable flag from it.
 */
package appconfig

import android.content.Context
import android.content.pm.ApplicationInfo

object AppConfig {
    lateinit var context: Context

    fun isDebug(): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
