package com.dreamlin.data_core.helper

import netclient.RetrofitClient
import retrofit2.Retrofit

object NetHelper {
    fun newRetrofit(baseUrl: String): RetrofitClient = Retrofit.Builder().baseUrl(baseUrl).build()
}
