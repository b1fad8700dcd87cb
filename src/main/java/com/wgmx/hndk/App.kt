/*
 * On startup stores itself in AppConfig and initializes MMKV, before any config or store use.
 */
package com.wgmx.hndk

import android.app.Application
import appconfig.AppConfig
import com.tencent.mmkv.MMKV

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppConfig.context = this
        MMKV.initialize(this)
    }
}
