/*
 * Receives Firebase Cloud Messaging callbacks, passes each new push token to UserManager and
 * dispatches data messages by their "type" value. A "message" type shows a notification, and
 * "heartbeat" sends a signed request on UserManager.scope. A "relogin" type re-authenticates the
 * account whose email matches, at most once per hour per account. That limit is kept as a millis
 * timestamp in the default MMKV store.
 */
package email.home.allmail.launcher.service

import app.di2.AccountRepository as UserList
import app.eventlog.EventLogger as Analytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tencent.mmkv.MMKV
import common.DeviceInfo as DeviceIdentity
import common.RetrofitProvider as RequestParams
import email.home.allmail.launcher.network.UserManager
import kotlinx.coroutines.launch
import logging.AppLog as Logger
import notification.MessageNotifier
import org.koin.android.ext.android.inject
import relogin.ReloginHandler
import kotlin.time.Duration.Companion.hours

class FcmService : FirebaseMessagingService() {
    /**
     * Koin resolves these lazily, on first use inside a callback.
     */
    private val messageNotifier by inject<MessageNotifier>()
    private val reloginHandler by inject<ReloginHandler>()
    private val userList by inject<UserList>()

    override fun onNewToken(token: String) {
        Logger.info("FcmPushService onNewToken: $token")
        UserManager.sendFcmToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This string is built only for the log line below.
        val message = remoteMessage.run {
            data.entries.joinToString(
                separator = "\n",
                transform = { "${it.key}=${it.value}" }
            )
        }

        Logger.info("FcmService onMessageReceived: data: $message")

        // A missing or unrecognised type falls through and does nothing.
        when (remoteMessage.data["type"]) {
            "message" -> {
                messageNotifier.showNotification(null, true, true, true, null)
            }

            "relogin" -> {
                // If no account has the given email, the relogin branch does nothing.
                userList.getAccounts()
                    .firstOrNull { it.email == remoteMessage.data["relogin_email"] }
                    ?.run {
                        val selectedAccountId = id

                        // The default of 0 means the account was never relogged, so now - 0 easily
                        // exceeds one hour and the check passes.
                        val selectedAccountReloginLastTime = MMKV.defaultMMKV()
                            .getLong("last_relogin_millis_$selectedAccountId", 0)

                        val now = System.currentTimeMillis()

                        val reloginFrequency = 1.hours

                        // Skip if this account was already relogged within the last hour
                        if (now - selectedAccountReloginLastTime < reloginFrequency.inWholeMilliseconds) {
                            Logger.info("FcmService: relogin too frequent")
                            // Because run is inline, this return leaves onMessageReceived
                            // entirely.
                            return
                        }

                        reloginHandler.handle(account = this, isFcm = true)
                        Analytics.logEvent(null, "expired_noti_click")
                        // The timestamp is written only after handle returns, so a relogin that
                        // throws is not recorded for throttling.
                        MMKV.defaultMMKV()
                            .putLong(
                                "last_relogin_millis_$selectedAccountId",
                                System.currentTimeMillis()
                            )
                    }
            }

            "heartbeat" -> {
                // Signing runs on the callback thread, and the request itself is launched in
                // UserManager.scope.
                val params = RequestParams.sign(
                    mapOf(
                        "app_id" to "<APP_ID>",
                        "device_id" to DeviceIdentity.deviceId(),
                    )
                )
                UserManager.scope.launch {
                    // The heartbeat result is not read.
                    UserManager.api.heartbeat(params)
                }
            }
        }
    }
}
