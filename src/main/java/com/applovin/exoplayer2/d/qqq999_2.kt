/*
 * Runs one of two actions picked by QQ9Q9q. Selector 0 forwards to g.a. Any other value treats the
 * first field as an OkHttp Response and the second as a token callback. A successful response with
 * a body is parsed into an OAuthToken and passed to onSuccess. Every failure goes to the
 * listener's report, either as an exception or as a message.
 */
package com.applovin.exoplayer2.d

import com.safedk.android.internal.partials.AppLovinNetworkBridge
import app.oauth.HttpTokenClient
import app.oauth.OAuthToken
import okhttp3.Response

// Runs one of several deferred actions, chosen by QQ9Q9q, on the two captured values.
class qqq999_2(
    @JvmField val QQ9Q9q: Int,
    @JvmField val qq99: Any?,
    @JvmField val QQQQ9Q: Any?
) : Runnable {

    override fun run() {
        val o = QQQQ9Q
        val qq99 = this.qq99
        when (QQ9Q9q) {
            0 -> g.a.Q9q9qq9(qq99 as g.a, o as g)
            else -> {
                val response = qq99 as Response
                val callback = o as HttpTokenClient.TokenCallback
                val successful = response.isSuccessful
                val listener = callback.resultListener
                // isSuccessful covers status codes 200 to 299 only; a 2xx response with no body
                // goes to the error branch.
                if (successful && AppLovinNetworkBridge.okhttp3Response_body(response) != null) {
                    try {
                        val gson = callback.responseGson
                        val body = AppLovinNetworkBridge.okhttp3Response_body(response)!!
                        // string() reads the whole body once; a read or parse failure is caught
                        // below and reported as an error instead of a token.
                        val token: OAuthToken = gson.Qq9QQ9QqQQ9Q(OAuthToken::class.java, body.string())
                        listener.onSuccess(token)
                    } catch (e: Exception) {
                        listener.report(error = e)
                    }
                } else {
                    val body = AppLovinNetworkBridge.okhttp3Response_body(response)
                    // For example, a 401 with a body reports the body text; with no body, the
                    // response's own description is reported.
                    val str = body?.string() ?: response.toString()
                    listener.report(message = str)
                }
            }
        }
    }
}
