/*
 * Tells LocaleTracker's listeners about locale changes and ignores any other action.
 */
package app.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.context.GlobalContext

/** Passes system locale changes on to the app's LocaleTracker. */
class LocaleBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            // Koin must already be started here, or GlobalContext.get() throws.
            GlobalContext.get().get<LocaleTracker>().notifyListeners()
        }
    }
}
