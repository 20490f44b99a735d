/*
 * Builds one shared Retrofit instance on first use from baseUrl and loggingEnabled, which must be
 * set before retrofit.value is first read. Later changes to either value have no effect on the
 * cached instance.
 */
package app.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkConfig {

    lateinit var baseUrl: String

    var loggingEnabled: Boolean = false

    val retrofit: Lazy<Retrofit> = lazy {

        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())

        okHttpClient
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        // This interceptor is added after HeaderInterceptor, so the logs show the signing headers,
        // and BODY level also logs full request and response bodies.
        if (loggingEnabled) {
            okHttpClient.addInterceptor(
                HttpLoggingInterceptor(RetrofitLogger).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
        }

        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient.build())
            .build()
    }
}
