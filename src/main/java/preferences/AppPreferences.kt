/*
 * Creates one shared instance lazily, using double-checked locking on the companion; the volatile
 * field makes the finished instance visible to other threads. It opens the package name plus
 * "_preferences" file in private mode.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import inject.ContextHolder

/** The app's default shared preferences (UI flags such as the notification-permission banner's). */
class AppPreferences private constructor(val preferences: SharedPreferences) {
    companion object {
        @Volatile
        private var instance: AppPreferences? = null

        @JvmStatic
        fun getInstance(): AppPreferences = instance ?: synchronized(this) {
            instance ?: ContextHolder.application.let {
                AppPreferences(it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE))
            }.also { instance = it }
        }
    }
}
