/*
 * Builds a Retrofit client on the given base URL with only the builder's defaults.
 */
package com.dreamlin.data_core.helper

import retrofit2.Retrofit

object NetHelper {
    fun newRetrofit(baseUrl: String): Retrofit = Retrofit.Builder().baseUrl(baseUrl).build()
}
