/*
 * Holds the user's chosen locale and publishes it on two flows that replay their latest value.
 * setLocale parses a name, sets the JVM default locale, then either registers SystemLocaleListener
 * with the tracker or removes it and disables the tracker's component once no listeners are left.
 * The app flow gets the locale in effect, and the system flow gets the explicit choice or null.
 * Later system changes reach the app flow through the listener, using the shared main-dispatcher
 * scope.
 */
package app.locale

import kotlinx.coroutines.flow.MutableSharedFlow
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import app.callback.LocaleTracker
import app.logging.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class AppLanguageManager(private val localeTracker: LocaleTracker) {

    init {
        // Makes sure the dispatcher holder is initialized before the scope is built.
        Dispatchers.Main
    }

    var currentLocale: Locale? = null

    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * A replay of one lets a collector that starts late get the last emitted value at once.
     */
    private val systemLocaleSource = MutableSharedFlow<Locale?>(1)
    val appLocaleSource = MutableSharedFlow<Locale?>(1)

    val systemLocaleFlow = systemLocaleSource
    val appLocaleFlow = appLocaleSource

    private val systemLocaleListener = SystemLocaleListener(this)

    fun setLocale(localeName: String) {
        // An empty name means follow the device. Five characters with '_' at index 2 split into
        // language and country, so "ru_RU" gives Locale("ru", "RU"). Any other name, such as "en"
        // or "zh_Hant", is used whole as the language.
        val newLocale = if (localeName.isEmpty()) {
            null
        } else if (localeName.length == "ru_RU".length && localeName[2] == '_') {
            val s1 = localeName.substring(0, "ru".length)
            val s2 = localeName.substring("ru".length + "_".length)
            Locale(s1, s2)
        } else {
            Locale(localeName)
        }

        currentLocale = newLocale
        // A null choice falls back to the device locale, so setDefault never receives null.
        val effectiveLocale = newLocale ?: getSystemLocale()
        Locale.setDefault(effectiveLocale)

        if (newLocale == null) {
            // While following the device, the listener must be registered so that system changes
            // keep updating appLocaleSource.
            localeTracker.register(systemLocaleListener)
        } else {
            // Removing the listener and checking for emptiness run under the tracker's lock, so
            // other code that locks the same tracker cannot act between them.
            synchronized(localeTracker) {
                localeTracker.listeners.remove(systemLocaleListener)
                if (localeTracker.listeners.isEmpty()) {
                    ErrorReporter.logger.info("Disable LocaleBroadcastReceiver")
                    try {
                        localeTracker.packageManager.setComponentEnabledSetting(
                            localeTracker.componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    } catch (e: Exception) {
                        // A failure is only logged, so the emissions below still happen.
                        ErrorReporter.logger.error(e, "Error disabling LocaleBroadcastReceiver")
                    }
                }
            }
        }

        // Emission is launched on the main dispatcher, so collectors see the new values after
        // setLocale has returned.
        scope.launch {
            systemLocaleSource.emit(newLocale)
            appLocaleSource.emit(effectiveLocale)
        }
    }

    companion object {

        /**
         * Reads the device configuration, not the app's, so a locale the app forces does not
         * affect it. API 24 and later use the first entry of the locale list.
         */
        fun getSystemLocale(): Locale {
            val configuration = Resources.getSystem().configuration
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0]
            } else {
                configuration.locale
            }
        }

    }

}
