package apiresult

/** The outcome of a call to the app's backend: the decoded body, or the exception that ended the call. */
class NetworkResult<T> private constructor(private val body: Any?, val exception: Throwable?) {
    val isSuccess: Boolean get() = exception == null

    @Suppress("UNCHECKED_CAST")
    val value: T get() = body as T

    companion object {
        fun <T> success(value: T): NetworkResult<T> = NetworkResult(value, null)

        fun <T> failure(exception: Throwable): NetworkResult<T> = NetworkResult(null, exception)
    }
}
