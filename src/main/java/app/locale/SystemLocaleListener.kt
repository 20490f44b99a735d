/*
 * Runs when the tracker reports a change. Each call launches a coroutine that pushes the current
 * device locale into the app flow and leaves currentLocale as it is.
 */
package app.locale

import app.callback.Callback2
import kotlinx.coroutines.launch

class SystemLocaleListener(private val manager: AppLanguageManager) : Callback2 {

    override fun run() {
        manager.scope.launch {
            manager.appLocaleSource.emit(AppLanguageManager.getSystemLocale())
        }
    }

}
