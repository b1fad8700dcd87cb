/*
 * Hands out lazily built Retrofit clients whose base URL is chosen by AppConfig.isDebug() on first
 * access, so that choice stays fixed for the process. It also exposes the bundled asset web root
 * that PrivacyUrls puts in front of local page names.
 */
package appcore

import retrofit2.Retrofit
import com.dreamlin.data_core.helper.NetHelper
import appconfig.AppConfig

private val assetBaseUrl = "file:////android_asset/web/"

object ApiClients {
    private val gankRetrofitLazy = lazy { NetHelper.newRetrofit("https://gank.io/api/v2/") }
    private val userRetrofitLazy =
        lazy { NetHelper.newRetrofit(if (AppConfig.isDebug()) "http://bp-api.company-test.example/" else "https://user.company.example/") }

    private val shuaRetrofitLazy = lazy {
        NetHelper.newRetrofit(if (AppConfig.isDebug()) "http://bp-api.company-test.example/shua-wgmx/" else "https://bp-api.company.example/shua-wgmx/")
    }
    fun getShuaApi(): Retrofit = shuaRetrofitLazy.value
    fun getUserApi(): Retrofit = userRetrofitLazy.value
    fun getAssetBaseUrl(): String = assetBaseUrl
}
