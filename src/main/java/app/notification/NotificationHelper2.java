/*
 * Builds and caches the disposable set launcher notification. buildRemoteViews loads a small or
 * full custom layout and points its close button at a broadcast to the cancel receiver.
 * getNotification creates a low-importance channel and builds the notification from those views,
 * an icon chosen by OS level and launch config, and a content intent for the main activity. It
 * stores the result in the notification field so later calls return the same object.
 */
package app.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import email.home.allmail.launcher.alive.CancelDisposableSetLauncherNotificationReceiver;

import app.launch.LaunchInfo;
import app.locale.TextPart;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.ViewIds;

/**
 * Singleton to help hold a disposable set notification
 */
final public class NotificationHelper2 {
    /**
     * Shared instance, volatile so that a write on one thread is seen by reads on others; it
     * starts as null.
     */
    public volatile static NotificationHelper2 instance = null;

    /**
     * Cache for getNotification: once it is set, later calls return it without rebuilding, even if
     * the launch config has changed since.
     */
    public Notification notification = null;

    public static RemoteViews buildRemoteViews(Application application, boolean smallView) {
        RemoteViews remoteViews;
        if (smallView) {
            remoteViews = new RemoteViews(
                    application.getPackageName(),
                    ResourceIds.activity_disposable_set_launcher_notification_small
            );
        } else {
            remoteViews = new RemoteViews(
                    application.getPackageName(),
                    ResourceIds.activity_disposable_set_launcher_notification
            );
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same broadcast
        // PendingIntent. FLAG_IMMUTABLE stops the holder from changing its intent.
        PendingIntent closeBtnIntent = PendingIntent.getBroadcast(
                application,
                0,
                new Intent(
                        application,
                        CancelDisposableSetLauncherNotificationReceiver.class
                ),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        remoteViews.setOnClickPendingIntent(ViewIds.close_btn, closeBtnIntent);
        return remoteViews;
    }

    /**
     * Creates and returns the disposable set notification
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final Notification getNotification(Application application) {
        if (this.notification == null) {
            NotificationChannel channel = new NotificationChannel(
                    "disposable_set_launcher_notification",
                    "Disposable Set Launcher Notification",
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationManager manager = (NotificationManager) application.getSystemService(
                    Context.NOTIFICATION_SERVICE
            );
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }

            // The channel ID here must match the channel created above. From Android S on, the
            // collapsed view uses the small layout. The small icon is ic_launcher below S, or when
            // the current config value matches neither tags[0] nor labels[0]; otherwise it is
            // email_forground.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    application,
                    "disposable_set_launcher_notification"
            )
                    .setContent(buildRemoteViews(application,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S))
                    .setSmallIcon(
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                                    || (!LaunchInfo.Config.tags[0].equals(
                                            LaunchInfo.Config.current().getValue())
                                    && !LaunchInfo.Config.labels[0].equals(
                                            LaunchInfo.Config.current().getValue()))
                                    ? TextPart.ic_launcher
                                    : DrawableIds.email_forground
                    )
                    .setWhen(0L);

            // The main activity is looked up by class name at run time. If the class cannot be
            // loaded, the stack trace is printed and launchIntent stays null.
            Intent launchIntent = null;
            try {
                launchIntent = new Intent(application,
                        Class.forName("com.email.allmail.launcher.MainActivity"));
                launchIntent.putExtra("from", "disposable_set_launcher_notification");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            builder.setContentIntent(PendingIntent.getActivity(
                    application, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
            )
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setAutoCancel(true);

            Notification notification = builder.build();
            // The expanded view is always the full layout. On S and later the notification shows
            // the small layout collapsed and the full one expanded; below S both are the full
            // layout.
            notification.bigContentView = buildRemoteViews(application, /*smallView*/ false);

            this.notification = notification;
        }
        return this.notification;
    }
}
