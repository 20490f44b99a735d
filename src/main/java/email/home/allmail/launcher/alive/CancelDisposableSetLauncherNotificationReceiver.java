/*
 * Broadcast receiver that, when it fires, makes sure the shared NotificationHelper2 instance
 * exists and then cancels the notification with id 100005 through the system NotificationManager.
 */
package email.home.allmail.launcher.alive;

import app.notification.NotificationHelper2;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelDisposableSetLauncherNotificationReceiver extends BroadcastReceiver {

    public CancelDisposableSetLauncherNotificationReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any exception, including a null NotificationManager, is swallowed, so a failure leaves
        // the notification showing instead of crashing the receiver.
        try {
            // make sure the helper singleton exists
            if (NotificationHelper2.instance == null) {
                synchronized (NotificationHelper2.class) {
                    // The second check under the class lock stops a thread that waited on the lock
                    // from replacing an instance created meanwhile.
                    if (NotificationHelper2.instance == null) {
                        NotificationHelper2.instance = new NotificationHelper2();
                    }
                }
            }
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100005);
        } catch (Exception ignored) {
        }
    }
}
