/*
 * Robolectric tests of app-wide helpers. They cover the shared current video, API clients whose
 * host depends on the debug flag, the stored agreement, the memory text, version comparison and
 * privacy URLs per device maker. The helpers are reached statically, so a test that fills shared
 * state such as Common.headers empties it again in finally.
 */
import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import app.video.VideoHolder
import appcore.ApiClients
import appcore.AppHelper
import appcore.PrivacyUrls
import com.dreamlin.data_core.interceptor.Common
import com.wgmx.hndk.entity.SimpleVideoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class AppCoreTest {
    /**
     * Robolectric's application for the current test; the client test edits its applicationInfo
     * flags.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sharesAndClearsSelectedVideo() {
        // VideoHolder keeps one current video that any caller can set; null means none is
        // selected.
        VideoHolder.currentVideo = SimpleVideoBean(7)
        assertEquals(SimpleVideoBean(7), VideoHolder.currentVideo)
        VideoHolder.currentVideo = null
        assertNull(VideoHolder.currentVideo)
    }

    @Test
    fun clientsKeepHostOfDebugFlagAtFirstUse() {
        // Sets the debuggable flag before the user client is first built, so the test host is
        // expected for it.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val user = ApiClients.getUserApi()
        assertEquals("http://bp-api.company-test.example/", user.baseUrl().toString())
        // With the flag cleared, the next client gets the release host, while the user client
        // stays the same instance; each client is therefore built once and keeps the host chosen
        // at that moment.
        app.applicationInfo.flags = 0
        assertEquals("https://bp-api.company.example/shua-wgmx/", ApiClients.getShuaApi().baseUrl().toString())
        assertSame(user, ApiClients.getUserApi())
    }

    @Test
    fun remembersAgreement() {
        assertFalse(AppHelper.isAgreed())
        AppHelper.setAgreed()
        assertTrue(AppHelper.isAgreed())
    }

    @Test
    fun memoryTextInMegabytes() {
        // 3 shl 30 bytes is 3 GiB and 1 shl 30 is 1 GiB, so the text shows 3072 MB total, 1024 MB
        // available and 2048 MB used, which is total minus available.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 3L shl 30; availMem = 1L shl 30 })
        assertEquals("总内存:3072MB\n已使用内存:2048MB\n可用内存:1024MB", AppHelper.getMemoryUsageText(app))
    }

    @Test
    fun comparesVersions() {
        // Missing parts count as zero, so 1.2 equals 1.2.0, and parts compare as numbers, so 10
        // beats 9.
        assertEquals(0, AppHelper.compareVersions("1.2", "1.2.0"))
        assertEquals(-1, AppHelper.compareVersions("1.2", "1.2.1"))
        assertEquals(1, AppHelper.compareVersions("1.10", "1.9"))
        assertEquals(-1, AppHelper.compareVersions("1.a", "1.a"))
    }

    @Test
    fun privacyUrlsPerMakerWithCommonParams() {
        // The maker match ignores case, so this upper-case name still selects that maker's privacy
        // URL.
        ShadowBuild.setManufacturer("HUAWEI")
        Common.headers.putAll(mapOf("a" to "1", "b" to "2"))
        try {
            // The header entries are appended as a query string in insertion order, a=1 then b=2.
            assertEquals(PrivacyUrls.huaweiPrivacyUrl + "?a=1&b=2", PrivacyUrls.getVendorPrivacyUrl())
        } finally {
            Common.headers.clear()
        }
        // A maker without a page of its own falls back to the general agreement URL.
        ShadowBuild.setManufacturer("Google")
        assertEquals(PrivacyUrls.agreementUrl, PrivacyUrls.getVendorAgreementUrl())
        // The policy page is expected to come from the app's bundled web assets.
        assertEquals("file:////android_asset/web/privacy.html", PrivacyUrls.getPrivacyPolicyUrl())
    }
}
