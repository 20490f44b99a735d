/*
 * On Android O and later, each new app locale dispatches a task with code 2 to the notification
 * host's executor, so channels can pick up the language.
 */
package app.launcher.appcore

import android.os.Build
import app.dispatch2.DispatchRunnable
import java.util.Locale

class NotificationChannelsLanguageUpdate(private val appContext: LowMemoryCleanupCallbacks) {
    suspend operator fun invoke(appLocale: Locale) {
        val notificationHost = appContext.fifthDependency
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHost.executor.execute(DispatchRunnable(notificationHost, 2))
        }
    }
}
