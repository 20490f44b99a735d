/*
 * Builds one ongoing notification whose collapsed and expanded content are RemoteViews layouts
 * with two tappable shortcuts, and caches it on the helper instance. getInstance returns a shared
 * helper; buildNotification registers the notification channel on API 26+, picks layouts and the
 * small icon by SDK level, and stores the result. createRemoteViews chooses the layout and
 * attaches click intents through ShortcutWidgetHelper. Once built, the cached notification is
 * returned for every later call, whatever context is passed.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.launch.LaunchInfo
import app.locale.TextPart
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import com.email.allmail.launcher.MainActivity

class NotificationHelper {
    private var notification: Notification? = null

    /**
     * Only the first call builds anything; later calls return the stored object, so a changed
     * configuration or context is not picked up.
     */
    fun buildNotification(context: Context): Notification? {
        val remoteViews: RemoteViews
        if (this.notification == null) {
            val sdkInt: Int = Build.VERSION.SDK_INT
            val notificationChannel: android.app.NotificationChannel? = if (sdkInt >= 26) {
                NotificationChannel(
                    "Email Launcher",
                    context.getResources().getString(StringResources.app_name),
                    (NotificationManager.IMPORTANCE_DEFAULT).toInt()
                )
            } else {
                null
            }
            // If the manager is null, the channel is never registered, but the notification is
            // still built against the same channel id.
            val notificationManager = context.getSystemService("notification") as NotificationManager?
            if (notificationManager != null && sdkInt >= 26) {
                // The !! holds because the channel was created under the same sdkInt >= 26
                // condition.
                notificationManager.createNotificationChannel(notificationChannel!!)
            }
            val builder = NotificationCompat.Builder(context, "Email Launcher")
            // Below API 31 the small flag makes no difference, since createRemoteViews ignores it
            // there.
            if (sdkInt < 31) {
                remoteViews = createRemoteViews(context, false)
            } else {
                remoteViews = createRemoteViews(context, true)
            }
            val icLauncher: Int
            // Below API 31 the icon is always ic_launcher; on 31+ email_forground is used only
            // when the current config value equals the first entry of tags or of labels.
            if (sdkInt < 31 || (!(LaunchInfo.Config.tags[0] == LaunchInfo.Config.current().value) && !(LaunchInfo.Config.labels[0] == LaunchInfo.Config.current().value))) {
                icLauncher = TextPart.ic_launcher
            } else {
                icLauncher = DrawableIds.email_forground
            }
            val remoteView = builder.setContent(remoteViews)?.setSmallIcon(icLauncher)?.setOngoing(
                true
            )?.setWhen(0L)
                ?.setPriority(NotificationCompat.PRIORITY_MAX)
                ?.setCategory(NotificationCompat.CATEGORY_SERVICE)
                ?.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                ?.setAutoCancel(false)
            val notification = remoteView?.build()
            // The expanded view always gets the non-small layout, so on API 31+ the collapsed and
            // expanded views differ while below 31 both use the below_12 layout.
            notification?.bigContentView = createRemoteViews(context, false)
            this.notification = notification
        }
        return this.notification
    }

    companion object {
        @Volatile
        private var instance: NotificationHelper? = null

        @JvmStatic
        fun getInstance(): NotificationHelper? {
            // Double-checked locking: the unlocked read skips synchronization once the @Volatile
            // field is set, and the second check inside the lock stops two threads from each
            // creating a helper.
            if (instance == null) {
                synchronized(NotificationHelper::class.java) {
                    if (instance == null) {
                        val notificationHelper = NotificationHelper()
                        instance = notificationHelper
                        return@getInstance notificationHelper
                    } else {
                        return@getInstance instance
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun createRemoteViews(
            context: Context,
            small: Boolean
        ): RemoteViews {
            val remoteViews: RemoteViews
            // For example, API 33 with small = true gives feature_shortcut_notification_small, and
            // API 30 gives the below_12 layout for either flag.
            if (Build.VERSION.SDK_INT < 31) {
                remoteViews = RemoteViews(context.getPackageName(), ResourceIds.feature_shortcut_notification_below_12)
            } else if (small) {
                remoteViews = RemoteViews(context.getPackageName(), ResourceIds.feature_shortcut_notification_small)
            } else {
                remoteViews = RemoteViews(context.getPackageName(), ResourceIds.feature_shortcut_notification)
            }
            // Both shortcuts open MainActivity and differ only by action, ACTION_EMAIL for
            // ll_email and ACTION_NEW_EMAIL for ll_new.
            ShortcutWidgetHelper.setClickIntent(context, ShortcutWidgetHelper.createMainIntent(context), remoteViews, ViewIds.ll_email)
            ShortcutWidgetHelper.setClickIntent(context, Intent(context, MainActivity::class.java).setAction("ACTION_NEW_EMAIL"), remoteViews, ViewIds.ll_new)
            return remoteViews
        }
    }
}
