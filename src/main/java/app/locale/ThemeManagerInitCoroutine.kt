/*
 * Applies a theme that is stored beforehand. value must hold a ThemeMode before invokeSuspend
 * runs, since the cast throws otherwise.
 */
package app.locale

import app.settings.ThemeMode

class ThemeManagerInitCoroutine(private val themeManager: ThemeManager) {

    var value: Any? = null

    suspend fun invokeSuspend() {
        themeManager.setTheme(value as ThemeMode)
    }

}
