/*
 * Builds the one Retrofit client for the backend and signs request bodies. retrofit is built
 * lazily on first use, reading baseUrl at that moment. It installs a call adapter for methods
 * returning NetworkResult: HTTP errors and transport failures both arrive as a NetworkResult
 * failure inside a successful Response. sign sorts the params, adds a timestamp in seconds and
 * appends an MD5 hex digest of the joined pairs.
 */
package common

import apiresult.NetworkResult
import com.squareup.moshi.Moshi
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.security.MessageDigest

/**
 * The app's backend (push registration, heartbeat, logout, token refresh). Its address is the system property
 * app.api.url when set, else the app's own API host.
 */
object RetrofitProvider {
    /**
     * A getter, read on each access. Because retrofit is lazy, setting the property after
     * retrofit's first use has no effect on the client.
     */
    val baseUrl: String get() = System.getProperty("app.api.url") ?: "https://liteapi.service.example/"

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(NetworkResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
    }

    /** The request body with a timestamp and the MD5 signature of its sorted key=value pairs. */
    fun sign(params: Map<String, Any>): Map<String, Any> {
        // toSortedMap makes a new map ordered by key, so the caller's map is left unchanged and
        // the signed text comes out in key order.
        val signed = params.toSortedMap()
        // Added before the text is built, so the timestamp is signed too and sorts among the keys
        // like any other.
        signed["timestamp"] = System.currentTimeMillis() / 1000
        // Example: {b=2, a=1} at timestamp 100 gives "a=1&b=2&timestamp=100".
        val text = signed.entries.joinToString("&") { "${it.key}=${it.value}" }
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        // Each byte becomes two lowercase hex digits, giving 32 characters. The sign entry is
        // added after hashing, so it is not part of the signed text.
        signed["sign"] = digest.joinToString("") { "%02x".format(it) }
        return signed
    }

    /** Lets a suspend API method return NetworkResult<T>: the body, or the exception that ended the call. */
    private class NetworkResultAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try other adapter factories for any return type other
            // than Call<NetworkResult<...>>.
            if (getRawType(returnType) != Call::class.java) return null
            val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
            if (getRawType(resultType) != NetworkResult::class.java) return null
            // The T inside NetworkResult<T> becomes the type the Moshi converter parses the body
            // into.
            val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
            return object : CallAdapter<Any, Call<NetworkResult<Any>>> {
                override fun responseType(): Type = bodyType
                override fun adapt(call: Call<Any>): Call<NetworkResult<Any>> = ResultCall(call)
            }
        }
    }

    /**
     * Wraps a Call so that every outcome becomes a NetworkResult. Only enqueue does the wrapping;
     * execute throws, while cancel, request, timeout and the state queries pass through to the
     * wrapped call.
     */
    private class ResultCall(private val delegate: Call<Any>) : Call<NetworkResult<Any>> {
        override fun enqueue(callback: Callback<NetworkResult<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val body = response.body()
                    val result: NetworkResult<Any> = when {
                        // Checked before the body, so a non-2xx response becomes a failure
                        // carrying an HttpException.
                        !response.isSuccessful -> NetworkResult.failure(HttpException(response))
                        // A successful response with no body, such as a 204, is reported as
                        // success(Unit).
                        body != null -> NetworkResult.success(body)
                        else -> NetworkResult.success(Unit)
                    }
                    // The outer Response is always a success, so the caller sees the outcome only
                    // through the NetworkResult.
                    callback.onResponse(this@ResultCall, Response.success(result))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Transport and body-conversion errors reach here and are wrapped as a
                    // failure, not thrown.
                    callback.onResponse(this@ResultCall, Response.success(NetworkResult.failure(t)))
                }
            })
        }

        override fun execute(): Response<NetworkResult<Any>> = throw UnsupportedOperationException()
        /**
         * Wraps a clone of the delegate, so the copy can be enqueued again with the same result
         * wrapping.
         */
        override fun clone(): Call<NetworkResult<Any>> = ResultCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request() = delegate.request()
        override fun timeout() = delegate.timeout()
    }
}
