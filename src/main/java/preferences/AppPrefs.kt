/*
 * Holds one instance over the default shared preferences, built by the thread-safe lazy delegate
 * on the first get() call.
 */
package preferences

import android.content.SharedPreferences
import android.preference.PreferenceManager
import inject.ContextHolder

/** The app's default shared preferences. */
class AppPrefs private constructor(val prefs: SharedPreferences) {
    companion object {
        private val shared by lazy { AppPrefs(PreferenceManager.getDefaultSharedPreferences(ContextHolder.application)) }

        @JvmStatic
        fun get(): AppPrefs = shared
    }
}
