/*
 * Foreground service that runs a repeating 10-second timer while it is alive. start() defers the
 * launch until the main looper goes idle, handing the intent to IdleServiceStarter. Each
 * onStartCommand posts a foreground notification built by the Koin-provided EmailNotification,
 * disposes timers from earlier starts while keeping the DisposableSet open, and adds a fresh timer
 * subscription to it. onDestroy disposes the set and removes the foreground notification, and
 * onCreate logs a one-time event tracked by a default-preferences boolean.
 */
package email.home.allmail.launcher.alive;

import app.notification.IdleServiceStarter;
import app.notification2.EmailNotification;
import org.koin.java.KoinJavaComponent;

import app.eventlog.EventLogger;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.compose.ui.graphics.colorspace.qqQQqqQQ99_2;
import androidx.preference.PreferenceManager;
import androidx.room.q9QQ_2;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;
import disposable.DisposableSet;
import reactive.Subscription;
import task.Task;
import timer.Timer;

public class PermanentService extends Service {

    /**
     * Collect the disposables
     */
    public final DisposableSet disposables = new DisposableSet();

    /**
     * Static field, null until the first onStartCommand assigns it.
     */
    public static NotificationManager notificationManager;

    public PermanentService() {
    }

    /** Starts the service in the foreground once the main thread is idle. */
    public static void start(Context context) {
        Intent intent = new Intent(context, PermanentService.class);
        // Posting to the main handler makes Looper.myQueue() return the main thread's queue, so
        // the idle handler waits on that thread rather than the caller's.
        new android.os.Handler(Looper.getMainLooper()).post(
                () -> Looper.myQueue().addIdleHandler(new IdleServiceStarter(context, intent)));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // LOG
        if (Build.VERSION.SDK_INT >= 26) {
            EventLogger.logBundleEvent(null, "fgs_onCreate");
        }

        // get Shared Preference
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirstOpen = pref.getBoolean("pref_bool_first_open_service", true);

        // The preference defaults to true, so the event is logged only while the flag is absent or
        // still true.
        if (isFirstOpen) {
            EventLogger.logEvent(getApplicationContext(), "install_service_open", null);
            // apply() writes in the background, but the in-memory value is false at once, so a
            // later onCreate skips the event.
            pref.edit().putBoolean("pref_bool_first_open_service", false).apply();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // LOG
        if (Build.VERSION.SDK_INT >= 26) {
            EventLogger.logBundleEvent(null, "fgs_onDestory");
        }
        // Disposing the set cancels the timer so it stops calling back into this destroyed
        // instance.
        disposables.dispose();
        stopForeground(true);
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flag, int startId) {
        try {
            // LOG
            if (Build.VERSION.SDK_INT >= 26) {
                EventLogger.logBundleEvent(null, "fgs_onStartCommon");
            }

            // Notification
            notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A failure to build or post the notification is only printed; the timer below is
            // still set up.
            try {
                startForeground(100003, KoinJavaComponent.<EmailNotification>get(EmailNotification.class).buildNotification());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // drop the previous subscriptions but keep the set usable
            clear:
            {
                // Unlike dispose(), this detaches the current resources under the lock and
                // disposes them outside it, leaving disposed false so add() still accepts the new
                // timer; if the set was disposed meanwhile, break clear skips the work.
                if (!disposables.disposed) {
                    Subscription<Disposable> resources;
                    synchronized (disposables) {
                        if (disposables.disposed) {
                            break clear;
                        }
                        resources = disposables.resources;
                        disposables.resources = null;
                    }
                    DisposableSet.disposeAll(resources);
                }
            }

            // run the callback every 10 seconds
            Task t = Timer.timer(0L, 10L, TimeUnit.SECONDS)
                    .subscribe(new qqQQqqQQ99_2(this),
                            new q9QQ_2(7));

            // The timer fires at 0 s, 10 s, 20 s and so on; tracking it here lets the next start
            // or onDestroy cancel it.
            disposables.add(t);
        } catch (Exception ignored) {
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the outer
        // catch makes sure this is returned even after an exception.
        return START_STICKY;
    }
}
