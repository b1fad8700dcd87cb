/*
 * Robolectric tests of two actions. The customer service action must open the web screen with a
 * URL built from the stored user id, the app version and the shared headers. The invite fragment
 * must be added only to an activity that is still alive. Each test builds fresh web screens to act
 * as hosts.
 */
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import appcore.AppHelper
import appcore.InviteNavigator
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.wgmx.hndk.business.invite.InviteMoneyFragment
import com.wgmx.hndk.common.component.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private fun web() = Robolectric.buildActivity(WebActivity::class.java).setup()

    /**
     * Runs queued fragment commits first, because commit is asynchronous, then looks the fragment
     * up with its class name as the tag.
     */
    private fun invite(activity: Activity) = activity.fragmentManager.run {
        executePendingTransactions()
        findFragmentByTag(InviteMoneyFragment::class.java.name)
    }

    @Test
    fun customerServiceOpensWebScreenWithUserId() {
        // Stores the user id before the call so that the URL can carry it.
        CoreMMKV.mmkv.encode("userId", "u42")
        val activity = web().get()
        Common.headers["a"] = "1"
        try {
            AppHelper.openCustomerService(activity)
        } finally {
            Common.headers.clear()
        }
        // Robolectric records started intents instead of launching them; this returns the one that
        // openCustomerService sent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("在线客服", intent.getStringExtra("title"))
        val url = intent.getStringExtra("linkUrl")!!
        // The stored id, the app version and then the header entry are appended at the end of the
        // URL, in that order.
        assertTrue(url, url.endsWith("&userId=u42&appVersion=1.1.5&a=1"))
        // Launching a new web screen with that intent shows that the URL reaches the WebView
        // unchanged.
        val screen = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val webView = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun inviteOpensOnLiveActivityOnly() {
        val live = web().get()
        InviteNavigator.navigateToInvite(live)
        assertTrue(invite(live) is InviteMoneyFragment)
        // A null activity must be ignored without throwing.
        InviteNavigator.navigateToInvite(null)
        // A finishing activity gets no fragment, and a destroyed one must not cause a throw
        // either.
        val finishing = web().get().apply { finish() }
        InviteNavigator.navigateToInvite(finishing)
        assertNull(invite(finishing))
        InviteNavigator.navigateToInvite(web().destroy().get())
    }
}
