/*
 * Lazily builds one high-priority reminder notification with custom collapsed, heads-up and
 * expanded layouts, then returns that same object on later calls. The process-wide instance from
 * getInstance holds the cache, so the context given to the first getNotification call decides the
 * result. Tapping the body opens MainActivity with a reminder action and extra; each layout's
 * close button broadcasts to CancelReminderNotificationReceiver.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.launch.LaunchInfo
import app.locale.TextPart
import email.home.allmail.launcher.R
import com.email.allmail.launcher.MainActivity
import email.home.allmail.launcher.notification.CancelReminderNotificationReceiver

class ReminderNotification private constructor() {

    companion object {
        /**
         * Volatile plus the second null check inside synchronized stop two threads from each
         * creating an instance.
         */
        @Volatile private var instance: ReminderNotification? = null

        @JvmStatic
        fun getInstance(): ReminderNotification =
            instance ?: synchronized(ReminderNotification::class.java) {
                instance ?: ReminderNotification().also { instance = it }
            }

        /**
         * Builds the reminder layout whose close button cancels the reminder.
         */
        @JvmStatic
        fun createRemoteViews(context: Context, nightMode: Boolean): RemoteViews {
            val rv: RemoteViews = if (nightMode) {
                RemoteViews(context.packageName, R.layout.reminder_login_notification)
            } else {
                RemoteViews(context.packageName, R.layout.noti_guide_below_31_l)
            }

            // Request code 0 with FLAG_UPDATE_CURRENT yields one shared broadcast PendingIntent
            // for every layout built here. FLAG_IMMUTABLE is needed when targeting Android 12+.
            val cancel = android.app.PendingIntent.getBroadcast(
                context, 0,
                android.content.Intent(context, CancelReminderNotificationReceiver::class.java),
                android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT
            )

            rv.setOnClickPendingIntent(R.id.close_btn, cancel)
            return rv
        }
    }

    private var notificationCompat: Notification? = null

    fun getNotification(context: Context): Notification {
        // Built only once; later calls skip channel setup and return the cached object.
        if (notificationCompat == null) {
            val sdk = Build.VERSION.SDK_INT
            val channel = "reminder_channel"

            if (sdk >= Build.VERSION_CODES.O) {
                val manager = NotificationChannel(
                    channel, "Reminder Channel",
                    NotificationManager.IMPORTANCE_HIGH
                )

                val nm = context.getSystemService(NotificationManager::class.java)
                // If the service lookup returns null, the channel is silently not created.
                nm?.createNotificationChannel(manager)
            }

            // On API 31+ the compact and heads-up views use reminder_login_notification; earlier
            // versions use noti_guide_below_31_l for all three.
            val nightMode = sdk >= 31


            val customCompact = createRemoteViews(context, nightMode)
            // The expanded view always uses the non-night layout, whatever the API level.
            val customExpanded = createRemoteViews(context, false)

            var builder = NotificationCompat.Builder(context, channel)
                .setCustomContentView(customCompact)
                .setCustomHeadsUpContentView(customCompact)
                .setCustomBigContentView(customExpanded)
                // Android 12+ on the listed devices gets the foreground icon
                .setSmallIcon(
                    if (sdk >= 31 && (LaunchInfo.Config.tags[0] == LaunchInfo.Config.current().value ||
                                LaunchInfo.Config.labels[0] == LaunchInfo.Config.current().value)
                    ) R.drawable.email_forground else TextPart.ic_launcher
                )
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)


            val navigate = android.content.Intent(context, MainActivity::class.java).setAction("ACTION_FROM_REMINDER")

            navigate.putExtra("from", "default_launcher_reminder_click")

            // It shares request code 0 with the cancel broadcast, but activity and broadcast
            // PendingIntents are distinct, so neither replaces the other.
            val pending = android.app.PendingIntent.getActivity(
                context,
                0,
                navigate,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            builder = builder.setContentIntent(pending)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            notificationCompat = builder.build()
        }
        // Non-null because the branch above assigns it whenever it was null.
        return notificationCompat!!
    }
}
