package receiver

import android.content.Context
import email.home.allmail.launcher.alive.PermanentService

/** Run every 5 minutes from EmailApp: brings the keep-alive service back if the system stopped it. */
class PeriodicChecker private constructor() {
    fun check(context: Context) {
        if (PermanentService.notificationManager?.activeNotifications?.none { it.id == 100003 } != false) {
            PermanentService.start(context)
        }
    }

    companion object {
        private val shared by lazy { PeriodicChecker() }

        @JvmStatic
        fun get(): PeriodicChecker = shared
    }
}
