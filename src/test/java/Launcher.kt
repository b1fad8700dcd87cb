/*
 * Builds the web screen from an intent carrying a title and the agreement URL, takes it through
 * setup, and prints the title and the URL the web view last loaded. It asserts nothing and only
 * reports.
 */
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import appcore.PrivacyUrls
import com.wgmx.hndk.common.component.WebActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: Robolectric creates the app from its manifest, then the web screen opens the agreement page. */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("title", "用户协议").putExtra("linkUrl", PrivacyUrls.getAgreementUrl())
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // WebActivity sets the WebView as its content view, so the WebView is the first child of
        // the content frame.
        val webView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        println("title: ${activity.title}\nurl: ${shadowOf(webView).lastLoadedUrl}")
    }
}
