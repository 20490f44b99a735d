/*
 * Builds an ongoing public notification whose body is a custom RemoteViews layout with two click
 * targets opening MainActivity. buildNotification registers the "Email Launcher" channel on API
 * 26+ and calls createRemoteViews twice, once for the collapsed content and once for the expanded
 * view. Every layout, view, string and icon id comes from the injected AppConfigReader.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.di2.AppConfigReader
import app.startup.RemoteViewsClickBinder
import com.email.allmail.launcher.MainActivity

class EmailNotification(
    private val context: Context,
    private val account: AppConfigReader
) {

    val notificationId = 100003;

    fun createRemoteViews(context: Context, nightMode: Boolean): RemoteViews {
        val sdk = Build.VERSION.SDK_INT
        var remoteViews: RemoteViews

        // Below API 31 colorCode is the layout whatever nightMode says; from 31, nightMode picks
        // iconResId, otherwise versionCode.
        if (sdk < 31)
            remoteViews = RemoteViews(context.packageName, account.colorCode)
        else if (nightMode)
             remoteViews = RemoteViews(context.packageName, account.iconResId)
        else
            remoteViews = RemoteViews(context.packageName, account.versionCode)

        var clickIntent: Intent

        clickIntent  = Intent(context, MainActivity::class.java).setAction("ACTION_EMAIL")

        // The last argument is the view id that gets the click; the two actions let MainActivity
        // tell the targets apart.
        RemoteViewsClickBinder.setClickPendingIntent(context, clickIntent, remoteViews, account.retryCount)

        clickIntent  = Intent(context, MainActivity::class.java).setAction("ACTION_NEW_EMAIL")
        RemoteViewsClickBinder.setClickPendingIntent(context, clickIntent, remoteViews, account.priority)

        return remoteViews
    }

    fun buildNotification(): Notification {
        val sdk = Build.VERSION.SDK_INT
        var channel: NotificationChannel? = null
        if (sdk >= Build.VERSION_CODES.O) {
            channel = NotificationChannel("Email Launcher", context.resources.getString(account.timeout), NotificationManager.IMPORTANCE_LOW)
        }

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (sdk >= Build.VERSION_CODES.O) {
            // The non-null assertion holds because channel was created under the same API check
            // above.
            nm.createNotificationChannel(channel!!)
        }

        val builder = NotificationCompat.Builder(context, "Email Launcher")

        // The nightMode argument is the API-31 check, so on 31+ the collapsed view uses iconResId.
        val remoteViews = createRemoteViews(context, sdk >= 31)
        builder.setContent(remoteViews)
            .setSmallIcon(account.maxLength)
            .setOngoing(true)
            .setWhen(0)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)

            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(false)


        val notification = builder.build()

        // The expanded view is set after build() and always takes the non-night layout: colorCode
        // below 31, versionCode from 31.
        notification.bigContentView = createRemoteViews(context, false)
        return notification
    }
}
