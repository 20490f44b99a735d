/*
 * Registers and unregisters mail accounts for server-side push and keeps the device's FCM token in
 * step with the server, through a Retrofit interface whose companion object holds the client and
 * the shared state. registerPush sends a signed request and, depending on the response, adds the
 * address to or removes it from a persisted set. An active watch then asks Firebase for a token,
 * which sendFcmToken posts to the server. The registered set, the pending-token flag and the last
 * register time live in MMKV, and their setters persist each assignment at once.
 */
package email.home.allmail.launcher.network

import android.content.Context
import android.net.ConnectivityManager
import apiresult.NetworkResult
import app.AppContext
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.tencent.mmkv.MMKV
import common.DeviceInfo
import common.RetrofitProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.AppLog
import mail.EmailAccount.EmailSource
import retrofit2.http.Body
import retrofit2.http.POST

interface UserManager {
    companion object {
        /**
         * Built once, when the companion is first touched; every request below goes through this
         * one proxy.
         */
        val api: UserManager = RetrofitProvider.retrofit.create(UserManager::class.java)

        /**
         * MainScope runs on the main dispatcher with a SupervisorJob, so one failed launch does
         * not cancel the others.
         */
        val scope = MainScope()

        /**
         * Read from MMKV once at load; assigning it later does not write back to storage.
         */
        var firebaseInstallationId: String? = MMKV.defaultMMKV().decodeString("pref_firebase_installations_id")

        /**
         * Set to true when a token upload fails or gets a non-200 ret, and to false on ret 200;
         * the setter persists every assignment.
         */
        private var fcmTokenPending = MMKV.defaultMMKV().qQqq99qq()
            set(value) {
                field = value
                MMKV.defaultMMKV().qqqQQqQqq9qqQ(field)
            }

        private var registeredPushAccounts =
            MMKV.defaultMMKV().decodeString("register_push_account").orEmpty().split(", ").filter { it.isNotEmpty() }
                .toSet()
            /**
             * Only saveRegisteredAccounts assigns it, and each assignment rewrites the whole
             * stored string.
             */
            private set(value) {
                field = value
                MMKV.defaultMMKV().encode("register_push_account", field.joinToString(", "))
            }

        /**
         * Updated whenever registerPush gets a successful result, whatever its ret, but not when
         * an exception comes back.
         */
        private var lastRegisterTime = MMKV.defaultMMKV().QQQq()
            set(value) {
                field = value
                MMKV.defaultMMKV().q9(field)
            }

        /**
         * Allows at most three retries. The counter rises only when a network is available, so
         * calls made while offline do not use up the attempts.
         */
        fun retryIfConnected() {
            if (retryCount < 3) {
                // If the service is missing, the safe cast leaves cm null, and that case is
                // treated as offline.
                val cm = AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val info = cm?.activeNetworkInfo
                if (info != null && info.isAvailable && info.isConnected) {
                    ++retryCount
                    scope.launch {
                        retryRequest()
                    }
                }
            }
        }

        private fun saveRegisteredAccounts(accounts: Set<String>) {
            registeredPushAccounts = accounts
        }

        /**
         * Suspends in the caller's context. An EmailSource outside the four mapped values throws
         * IllegalStateException from error() before any request is sent.
         */
        suspend fun registerPush(
            email: String,
            source: EmailSource,
            accessToken: String,
            refreshToken: String,
            expireAt: Long,
            reload: Int,
        ) {
            // expire_at is sent in seconds: an expireAt of 90_000 ms becomes 90.
            val data =
                api.register(
                    RetrofitProvider.sign(
                        mapOf(
                            "app_id" to "YOUR_APP_ID",
                            "device_id" to DeviceInfo.deviceId(),
                            "gmail" to email,
                            "email_source" to
                                when (source) {
                                    EmailSource.google -> "gmail"
                                    EmailSource.outlook -> "outlook"
                                    EmailSource.yahoo -> "yahoo"
                                    EmailSource.aol -> "aol"
                                    else -> error("Unsupported email source.")
                                },
                            "access_token" to accessToken,
                            "refresh_token" to refreshToken,
                            "expire_at" to (expireAt / 1000),
                            "use_for" to 1,
                            "reload" to reload,
                        ),
                    ),
                )

            // A result and an exception are each handled on their own. Any non-200 ret, and any
            // exception, removes the address from the registered set.
            if (data.isSuccess) {
                val result = data.value
                lastRegisterTime = System.currentTimeMillis()
                when (result.ret) {
                    200 -> {
                        val tokenBean = result.data

                        // Order matters here. An active watch (watchStatus 1 and watchExpired
                        // above zero) wins even when valid is 1. Only otherwise does valid == 1
                        // remove the address, and any other combination leaves the set unchanged.
                        when {
                            tokenBean == null -> {
                                AppLog.info("registerPush failure: data is null")
                                saveRegisteredAccounts(registeredPushAccounts - email)
                            }

                            tokenBean.watchStatus == 1 && tokenBean.watchExpired > 0L -> {
                                saveRegisteredAccounts(registeredPushAccounts + email)
                                AppLog.info("registerPush success")
                                // Each registration that produces an active watch triggers a fresh
                                // token fetch and upload.
                                requestFcmToken()
                            }

                            tokenBean.valid == 1 -> {
                                saveRegisteredAccounts(registeredPushAccounts - email)
                                AppLog.info("registerPush failure: valid = ${tokenBean.valid}")
                            }

                            else -> {
                                AppLog.info("registerPush failure: data = $tokenBean")
                            }
                        }
                    }

                    else -> {
                        AppLog.info("registerPush failure: ret = ${result.ret}")
                        saveRegisteredAccounts(registeredPushAccounts - email)
                    }
                }
            }

            data.exception?.let {
                saveRegisteredAccounts(registeredPushAccounts - email)
                AppLog.error(it, "registerPush failure")
            }
        }

        /**
         * The body is signed on the calling thread before the launch. A failure only sets
         * fcmTokenPending; nothing here retries the upload.
         */
        fun sendFcmToken(fcmToken: String) {
            val body =
                RetrofitProvider.sign(
                    mapOf(
                        "app_id" to "YOUR_APP_ID",
                        "device_id" to DeviceInfo.deviceId(),
                        "push_token" to fcmToken,
                    ),
                )
            scope.launch {
                api.refreshPushToken(body).let { result ->
                    if (result.isSuccess) {
                        val data = result.value
                        if (data.ret == 200) {
                            fcmTokenPending = false
                            AppLog.info("sendFcmToken success")
                        } else {
                            fcmTokenPending = true
                            AppLog.info("sendFcmToken failure: ret = ${data.ret}")
                        }
                    }
                    result.exception?.let { e ->
                        fcmTokenPending = true
                        AppLog.error("sendFcmToken failure", e)
                    }
                }
            }
        }

        /**
         * An unsuccessful task is dropped without a log. Firebase Task listeners added this way
         * run on the main thread.
         */
        private fun requestFcmToken() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    sendFcmToken(task.result)
                }
            }
        }

        /**
         * Does not touch registeredPushAccounts. Addresses resolving to OTHER return early, so the
         * else branch of the when below is not reached for them.
         */
        fun unregisterPush(emailAddress: String) {
            val source = EmailSource.fromAddress(emailAddress)
            if (source == EmailSource.OTHER) {
                AppLog.info("unregisterPush: unsupported email: $emailAddress")
                return
            }
            val body =
                RetrofitProvider.sign(
                    mapOf(
                        "app_id" to "YOUR_APP_ID",
                        "device_id" to DeviceInfo.deviceId(),
                        "gmail" to emailAddress,
                        "email_source" to
                            when (source) {
                                EmailSource.google -> "gmail"
                                EmailSource.outlook -> "outlook"
                                EmailSource.yahoo -> "yahoo"
                                EmailSource.aol -> "aol"
                                else -> error("Unsupported email source.")
                            },
                    ),
                )
            scope.launch {
                api.logout(body).let { result ->
                    if (result.isSuccess) {
                        AppLog.info("unregisterPush success")
                    }
                    result.exception?.let {
                        AppLog.error("unregisterPush failure", it)
                    }
                }
            }
        }

        /**
         * Counts the retries launched by retryIfConnected against its limit of three.
         */
        @Volatile
        private var retryCount = 0

        private suspend fun retryRequest() {
        }
    }

    /**
     * The generated Moshi adapter maps the snake_case keys. Because all three fields are non-null,
     * a response missing any of them fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class TokenBean(
        @Json(name = "watch_status") val watchStatus: Int,
        @Json(name = "watch_expired") val watchExpired: Long,
        @Json(name = "valid") val valid: Int,
    )

    @POST("api/email/register")
    suspend fun register(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): NetworkResult<ApiResponse<TokenBean>>

    @POST("api/email/heartbeat")
    suspend fun heartbeat(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): NetworkResult<Unit>

    @POST("api/email/logout")
    suspend fun logout(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): NetworkResult<Unit>

    /**
     * Of this response, sendFcmToken reads only ret.
     */
    @POST("api/email/refresh_push_token")
    suspend fun refreshPushToken(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): NetworkResult<ApiResponse<Any>>

    @POST("api/v1/RegisterUser")
    suspend fun registerUser(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): NetworkResult<ApiResponse<Any>>
}
