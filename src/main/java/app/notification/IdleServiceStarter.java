/*
 * Starts a foreground service from a message queue idle callback. Each instance holds the context
 * and intent to use, and queueIdle logs an event and starts the service on Android O and later.
 */
package app.notification;

import app.eventlog.EventLogger;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.MessageQueue;

import email.home.allmail.launcher.alive.PermanentService;

/**
 * Starts the given service in the foreground once the message queue is idle.
 */
 final public class IdleServiceStarter implements MessageQueue.IdleHandler {
    public final Context context;
    public final Intent intent;

    public IdleServiceStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    final public boolean queueIdle() {
        // Touches PermanentService so that the class is initialized.
        NotificationManager notificationManager = PermanentService.notificationManager;
        // An exception from starting the service is printed rather than thrown back into the
        // looper that runs this callback.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                EventLogger.logEvent(null, "fgs_start");
                AppHelpers.startService(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false removes this handler from the queue after its first run, so each
        // registration starts the service at most once.
        return false;
    }
}
