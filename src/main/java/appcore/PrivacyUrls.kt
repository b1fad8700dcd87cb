/*
 * Builds the privacy, agreement and third-party page URLs that the app opens, and passes each one
 * through appendCommonParams so the common header values travel along as query parameters. Local
 * pages come from the bundled asset web root. The vendor variants pick a hosted document by
 * checking the device maker through GlobalInstance.
 */
package appcore

import com.dreamlin.data_core.interceptor.Common
import com.wgmx.hndk.global.GlobalInstance

object PrivacyUrls {
    @JvmField
    val privacyUrl = "https://docs.company.example/app/privacy/wgmx/wgmx" + "-privacy.html"
    @JvmField
    val huaweiPrivacyUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-huawei-privacy.html"
    @JvmField
    val honorPrivacyUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-honor-privacy.html"
    @JvmField
    val vivoPrivacyUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-vivo-privacy.html"
    @JvmField
    val xiaomiPrivacyUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-xiaomi-privacy.html"
    @JvmField
    val oppoPrivacyUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-oppo-privacy.html"
    @JvmField
    val agreementUrl = "https://docs.company.example/app/privacy/wgmx/wgmx" + "-agreement.html"
    @JvmField
    val huaweiAgreementUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-huawei-agreement.html"
    @JvmField
    val honorAgreementUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-honor-agreement.html"
    @JvmField
    val vivoAgreementUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-vivo-agreement.html"
    @JvmField
    val xiaomiAgreementUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-xiaomi-agreement.html"
    @JvmField
    val oppoAgreementUrl =
        "https://docs.company.example/app/privacy/wgmx/wgmx" + "-oppo-agreement.html"

    /**
     * This path is the same as ApiClients' asset base with third.html added on.
     */
    fun getThirdPartyUrl(): String = appendCommonParams("file:////android_asset/web/third.html")

    fun getPrivacyPolicyUrl(): String = appendCommonParams("${ApiClients.getAssetBaseUrl()}privacy.html")

    /**
     * The maker checks run in the order Huawei, Xiaomi, Vivo, Oppo, Honor, and the first match
     * wins. Any other device gets the general privacy page.
     */
    fun getVendorPrivacyUrl(): String = appendCommonParams(
        when {
            GlobalInstance.isHuawei() -> huaweiPrivacyUrl
            GlobalInstance.isXiaomi() -> xiaomiPrivacyUrl
            GlobalInstance.isVivo() -> vivoPrivacyUrl
            GlobalInstance.isOppo() -> oppoPrivacyUrl
            GlobalInstance.isHonor() -> honorPrivacyUrl
            else -> privacyUrl
        }
    )

    fun getThirdPageUrl(): String = appendCommonParams("https://group5.company.example/thirdPage.html")

    fun getAgreementUrl(): String = appendCommonParams("${ApiClients.getAssetBaseUrl()}agreement.html")

    /**
     * Uses the same maker order and fallback as getVendorPrivacyUrl, but for the agreement pages.
     */
    fun getVendorAgreementUrl(): String = appendCommonParams(
        when {
            GlobalInstance.isHuawei() -> huaweiAgreementUrl
            GlobalInstance.isXiaomi() -> xiaomiAgreementUrl
            GlobalInstance.isVivo() -> vivoAgreementUrl
            GlobalInstance.isOppo() -> oppoAgreementUrl
            GlobalInstance.isHonor() -> honorAgreementUrl
            else -> agreementUrl
        }
    )

    /**
     * Adds "key=value&" for each common header, then drops the last character. Headers {a=1, b=2}
     * turn "u" into "u?a=1&b=2" and "u?x=1" into "u?x=1&a=1&b=2". With no headers the "?" or "&"
     * is dropped and "u" comes back unchanged.
     */
    fun appendCommonParams(url: String): String {
        var result = url + if ("?" in url) "&" else "?"
        Common.headers.forEach { (key, value) ->
            result += "$key=$value&"
        }
        // The result always ends in "?" or "&", so dropping one character never cuts into the
        // input URL.
        return result.substring(0, result.length - 1)
    }
}
