package app.callback

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tells its listeners when the system locale changes. The LocaleBroadcastReceiver is enabled while
 * a listener is registered (AppLanguageManager disables it again when the last one goes).
 */
class LocaleTracker(context: Context) {
    val packageManager: PackageManager = context.packageManager
    val componentName = ComponentName(context, LocaleBroadcastReceiver::class.java)
    val listeners = CopyOnWriteArraySet<Callback2>()

    @Synchronized
    fun register(listener: Callback2) {
        if (listeners.isEmpty()) {
            packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        listeners.add(listener)
    }

    fun notifyListeners() {
        listeners.forEach { it.run() }
    }
}
