package relogin

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.di2.Account2
import app.locale.TextPart
import app.notification2.NotificationHost
import app.resources3.StringResources

/**
 * Tells the user an account has to sign in again (its server refused the stored login): a
 * notification per account that opens the sign-in screen.
 */
class ReloginHandler(private val context: Context, private val host: NotificationHost) {

    fun handle(account: Account2, isFcm: Boolean) {
        host.createChannels()
        val signIn = Intent().setClassName(context, "email.home.allmail.launcher.activity.LoginActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val id = notificationId(account)
        val notification = NotificationCompat.Builder(context, NotificationHost.CHANNEL_MESSAGES)
            .setSmallIcon(TextPart.ic_launcher)
            .setContentTitle(context.getString(StringResources.notification_authentication_error_title))
            .setContentText(context.getString(StringResources.notification_authentication_error_text, account.email))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, signIn, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        try {
            NotificationManagerCompat.from(context).notify(id, notification)
        } catch (e: SecurityException) {
        }
    }

    companion object {
        /** The account's authentication-error notification: offset 3 of its 27 ids. */
        fun notificationId(account: Account2) = 2 + account.id * 27 + 3
    }
}
