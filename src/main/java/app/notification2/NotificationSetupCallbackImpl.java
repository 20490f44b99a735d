/*
 * Setup callback that, on Android 8.0 (API 26) and later, queues a DispatchRunnable built from the
 * owner and the value 2 on the owner's executor; on older versions runSetup does nothing.
 */
package app.notification2;

import android.os.Build;

import app.di2.SetupCallback;
import app.dispatch2.DispatchRunnable;

public final class NotificationSetupCallbackImpl implements SetupCallback {
    public final NotificationHost owner;

    public NotificationSetupCallbackImpl(NotificationHost owner) {
        this.owner = owner;
    }

    @Override
    public final void runSetup() {
        NotificationHost owner = this.owner;
        if (Build.VERSION.SDK_INT >= 26) {
            DispatchRunnable task = new DispatchRunnable(owner, 2);
            owner.executor.execute(task);
        }
    }
}
