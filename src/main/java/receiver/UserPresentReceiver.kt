package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import email.home.allmail.launcher.alive.PermanentService

/** Registered at start-up for USER_PRESENT: on unlock the keep-alive service is started again. */
class UserPresentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            PermanentService.start(context.applicationContext)
        }
    }

    companion object {
        @JvmStatic
        val instance = UserPresentReceiver()

        @JvmStatic
        var registered = false
    }
}
