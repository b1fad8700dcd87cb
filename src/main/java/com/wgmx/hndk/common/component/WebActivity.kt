/*
 * Shows one web page with JavaScript on, titled and addressed by the launching intent's title and
 * linkUrl extras.
 */
package com.wgmx.hndk.common.component

import android.os.Bundle
import android.webkit.WebView
import com.dreamlin.base.ui.NoBindActivity

class WebActivity : NoBindActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            // Without linkUrl an empty string is loaded.
            loadUrl(intent.getStringExtra("linkUrl") ?: "")
        })
    }
}
