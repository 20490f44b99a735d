/*
 * Sends each HTTP log line to Android's Log at info level under the RetrofitLog tag.
 */
package app.network

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

object RetrofitLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.i("RetrofitLog", "retrofitBack: $message")
    }

}
