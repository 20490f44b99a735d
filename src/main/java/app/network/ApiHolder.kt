/*
 * Lazily creates one shared ApiService, setting NetworkConfig's base URL and turning logging off
 * before its Retrofit instance is first read.
 */
package app.network

import common.RetrofitProvider

object ApiHolder {
    val apiService: Lazy<ApiService> = lazy {
        NetworkConfig.apply {
            baseUrl = RetrofitProvider.baseUrl
            loggingEnabled = false
        }
        NetworkConfig.retrofit.value.create(ApiService::class.java)
    }
}
