/*
 * Each create() call returns a new Settings, with nothing cached.
 */
package provider

import settings.Settings

object SettingsProvider {
    @JvmStatic
    fun create(): Settings = Settings()
}
