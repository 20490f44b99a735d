package app.locale

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.settings.RealGeneralSettingsManager
import app.settings.ThemeMode

/** The app theme (light, dark or follow the system) as the theme screen and the drawer show and change it. */
class ThemeViewModel(val context: Context, val preferences: RealGeneralSettingsManager) {

    /** The stored theme. */
    val currentTheme: ThemeMode
        get() = preferences.getSettings().theme

    val themePreference: ThemeMode
        get() = currentTheme

    /** The theme last picked on the theme screen. */
    var mode: ThemeMode? = null

    companion object {
        /** Sets the app's night mode; running AppCompat screens are re-created with it. */
        fun applyMode(mode: ThemeMode) {
            AppCompatDelegate.setDefaultNightMode(
                when (mode) {
                    ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                    ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                    // Following the system is offered from API 28 on only.
                    ThemeMode.FOLLOW_SYSTEM -> if (Build.VERSION.SDK_INT >= 28) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO
                }
            )
        }
    }
}
