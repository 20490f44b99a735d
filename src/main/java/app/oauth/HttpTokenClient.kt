/*
 * Moves token responses from OkHttp back onto the main thread. TokenCallback parses a successful
 * body with Gson into an OAuthToken and posts onSuccess. Network failures, parse failures and
 * non-2xx replies post onError instead.
 */
package app.oauth

import android.os.Handler
import android.os.Looper
import app.oauth.AuthListener.Companion.onError
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

class HttpTokenClient(
    httpClient: OkHttpClient,
) {

    val httpClient: OkHttpClient = httpClient
    val gson = Gson()

    /**
     * Bound to the main looper, so every listener call from TokenCallback runs on the UI thread
     * rather than on OkHttp's worker thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    class TokenCallback(
        val handler: Handler,
        val gson: Gson,
        val listener: AuthListener,
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            handler.post { listener.onError(cause = e) }
        }

        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                try {
                    val token = gson.fromJson(response.body!!.string(), OAuthToken::class.java)
                    handler.post { listener.onSuccess(token) }
                } catch (e: Exception) {
                    handler.post { listener.onError(cause = e) }
                }
            } else {
                // Closes the unread body here; on the success path string() reads and closes it.
                response.close()
                handler.post { listener.onError(message = "Fail to get access token.") }
            }
        }
    }
}
