/*
 * Broadcast receiver that fetches the ReminderNotification singleton and cancels notification id
 * 100004, swallowing any exception, such as a null NotificationManager, instead of crashing.
 */
package email.home.allmail.launcher.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notification2.ReminderNotification;

public class CancelReminderNotificationReceiver extends BroadcastReceiver {

    public CancelReminderNotificationReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Cancelling an id that is not showing has no effect, so repeated broadcasts change
        // nothing.
        try {
            ReminderNotification.getInstance();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100004);
        } catch (Exception ignored) {
        }
    }
}
