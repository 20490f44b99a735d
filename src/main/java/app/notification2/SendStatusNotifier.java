/*
 * Shows a mail-sending progress notification, then a success or failure notification. A lazily
 * created singleton keeps one send notification; updateProgress changes its RemoteViews in place
 * and re-posts it under a fixed ID. showResult posts a newly built result notification under a
 * second ID and cancels the progress one. A success result is dismissed after three seconds by a
 * main-thread Handler. Tapping a failure result opens MessageComposeActivity with
 * messageReference, which callers set beforehand.
 */
package app.notification2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.launch.LaunchInfo;
import app.locale.TextPart;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds;

import email.home.allmail.launcher.activity.MessageComposeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SendStatusNotifier {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile SendStatusNotifier instance;
    public final Context context;
    public final NotificationManager notificationManager;
    public Notification sendNotification = null;
    public RemoteViews sendViews;
    public RemoteViews completedViews;

    /**
     * Placed in the failure notification's intent, so it must be set before showResult(false);
     * otherwise the extra is null.
     */
    public String messageReference;

    /**
     * Bound to the main looper, so the delayed success cancel runs on the main thread whatever
     * thread calls showResult.
     */
    private final Handler resultHandler = new Handler(Looper.getMainLooper());

    public static SendStatusNotifier getInstance(Context context) {
        // Only the first call's context is kept; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (SendStatusNotifier.class) {
                if (instance == null) {
                    instance = new SendStatusNotifier(context);
                }
            }
        }
        return instance;
    }

    public SendStatusNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void updateProgress(int progress) {
        if (context == null) return;

        // Built once and then reused, so each later update changes the same sendViews and re-posts
        // them.
        if (sendNotification == null) {
            sendNotification = buildSendNotification();
        }

        // Maximum 100 with indeterminate off, so progress reads as a percentage: 45 fills 45 of
        // 100.
        sendViews.setProgressBar(ViewIds.pb_send_status, 100, progress, false);
        // Below Android 12 the tv_time field is refreshed on every update, formatted like 3:07 PM
        // in the default locale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            String time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
            sendViews.setTextViewText(ViewIds.tv_time, time);
        }
        // Posting again under the same ID replaces the shown notification instead of adding one;
        // showResult cancels this ID.
        notificationManager.notify(230725, sendNotification);
    }

    public final void showResult(boolean isSuccess) {
        try {
            // Drops a pending auto-cancel left by an earlier success so it cannot dismiss this new
            // result early.
            resultHandler.removeCallbacksAndMessages(null);
            notificationManager.notify(230726, buildResultNotification(isSuccess));
            notificationManager.cancel(230725);
            if (isSuccess) {
                // Only successful results dismiss themselves, after 3000 ms; failures stay until
                // tapped or swiped away.
                resultHandler.postDelayed(() -> notificationManager.cancel(230726), 3000);
            }
        } catch (Exception e) {
            // Any exception from building or posting is printed and swallowed, so the caller never
            // sees it.
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final Notification buildSendNotification() {
        if (sendNotification == null) {
            // Android 12 and later use the layout without a time field; older versions use
            // send_notification_v31 and set the time here.
            boolean isSetTime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created before the builder refers to "send_status"; re-creating
                // an existing channel ID keeps the importance the user already has.
                NotificationChannel channel = new NotificationChannel(
                        "send_status", "Send Status", NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                }
            }

            // 创建RemoteViews
            if (isSetTime) {
                sendViews = new RemoteViews(context.getPackageName(), ResourceIds.send_notification);
            } else {
                sendViews = new RemoteViews(
                        context.getPackageName(),
                        ResourceIds.send_notification_v31);
                String time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
                sendViews.setTextViewText(ViewIds.tv_time, time);
            }

            // The same views serve the collapsed, heads-up and expanded states. The small icon is
            // email_forground only on Android 12+ when the current launch config value equals the
            // first tag or the first label. The content intent is empty, and FLAG_IMMUTABLE is
            // required for PendingIntents on Android 12+.
            sendNotification = new NotificationCompat.Builder(context, "send_status")
                    .setContentTitle(context.getResources().getString(StringResources.mail_sending))
                    .setCustomContentView(sendViews)
                    .setCustomHeadsUpContentView(sendViews)
                    .setCustomBigContentView(sendViews)
                    .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            && (LaunchInfo.Config.tags[0].equals(LaunchInfo.Config.current().getValue())
                            || LaunchInfo.Config.labels[0].equals(LaunchInfo.Config.current().getValue()))
                            ? DrawableIds.email_forground
                            : TextPart.ic_launcher)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(PendingIntent.getActivity(context, 0,
                            new Intent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                    .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                    .build();
        }
        return sendNotification;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final Notification buildResultNotification(boolean isSuccess) {
        // Unlike buildSendNotification, nothing is cached: every call makes new completedViews, a
        // new notification and a channel with badges hidden.
        boolean isSetTime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "completed_status_2", "Completed Status", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        // 创建RemoteViews
        if (isSetTime) {
            completedViews = new RemoteViews(context.getPackageName(), ResourceIds.completed_notification);
        } else {
            completedViews = new RemoteViews(
                    context.getPackageName(),
                    ResourceIds.completed_notification_v31);
            String time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
            completedViews.setTextViewText(ViewIds.tv_time, time);
        }
        // The status icon and text follow the outcome: a red tick with the sent string, or a red
        // delete with the failed string.
        if (isSuccess) {
            completedViews.setImageViewResource(ViewIds.iv_status, DrawableIds.ic_red_tick);
            completedViews.setTextViewText(ViewIds.tv_status, context.getResources().getString(StringResources.email_been_send));
        } else {
            completedViews.setImageViewResource(ViewIds.iv_status, DrawableIds.ic_red_delete);
            completedViews.setTextViewText(ViewIds.tv_status, context.getResources().getString(StringResources.email_failed_send));
        }

        // On success the intent stays empty; on failure it targets MessageComposeActivity with the
        // EDIT_DRAFT action, messageReference, and send_fail_click as its source.
        Intent intent = new Intent();
        if (!isSuccess) {
            intent.setClass(context, MessageComposeActivity.class);
            intent.putExtra("message_reference", messageReference);
            intent.putExtra("from", "send_fail_click");
            intent.setAction("email.home.allmail.launcher.intent.action.EDIT_DRAFT");
        }

        // The small icon follows the same rule as the send notification; setAutoCancel removes the
        // notification when tapped.
        Notification resultNotification = new NotificationCompat.Builder(context, "completed_status_2")
                .setContentTitle(context.getResources().getString(StringResources.app_name))
                .setCustomContentView(completedViews)
                .setCustomHeadsUpContentView(completedViews)
                .setCustomBigContentView(completedViews)
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && (LaunchInfo.Config.tags[0].equals(LaunchInfo.Config.current().getValue())
                        || LaunchInfo.Config.labels[0].equals(LaunchInfo.Config.current().getValue()))
                        ? DrawableIds.email_forground
                        : TextPart.ic_launcher)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(PendingIntent.getActivity(context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .build();

        return resultNotification;
    }
}
