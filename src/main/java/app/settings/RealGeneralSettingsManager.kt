package app.settings

import app.di2.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Keeps the general settings in the settings table and publishes each state on [settingsFlow]. */
class RealGeneralSettingsManager(
    private val accountRepository: AccountRepository,
    private val coroutineScope: CoroutineScope,
) : KoinComponent {
    // The container's application context (the manager is made by the container, see MailUpdate).
    private val store = SettingsStore(get())

    val settingsFlow = MutableSharedFlow<GeneralSettings>(replay = 1)

    var cachedSettings: GeneralSettings? = null

    /** The settings, read from the table on first use (which also publishes them). */
    @Synchronized
    fun getSettings(): GeneralSettings = cachedSettings ?: load().also { settings ->
        cachedSettings = settings
        coroutineScope.launch { updateSettingsFlow(settings) }
    }

    private fun load(): GeneralSettings {
        val stored = store.load()
        val defaults = GeneralSettings()
        return GeneralSettings(
            ThemeMode.valueOf(stored.getString(KEY_THEME, defaults.theme.name)),
            AutoSyncPolicy.valueOf(stored.getString(KEY_AUTO_SYNC, defaults.autoSyncPolicy.name)),
            stored.getBoolean(KEY_RECENT_CHANGES, defaults.showRecentChanges),
        )
    }

    /** Keeps a theme picked on the theme screen: published at once, then written. */
    fun save(theme: ThemeMode) {
        val updated = synchronized(this) { getSettings().copy(theme = theme).also { cachedSettings = it } }
        coroutineScope.launch {
            updateSettingsFlow(updated)
            applySettings(updated)
        }
    }

    /** Keeps the changelog screen's "show recent changes" toggle: published at once, then written. */
    fun setShowRecentChanges(show: Boolean) {
        val updated = synchronized(this) { getSettings().copy(showRecentChanges = show).also { cachedSettings = it } }
        coroutineScope.launch {
            updateSettingsFlow(updated)
            applySettings(updated)
        }
    }

    /** Writes the settings to the table. */
    suspend fun applySettings(settings: GeneralSettings) {
        val changed = mapOf(
            KEY_THEME to settings.theme.name,
            KEY_AUTO_SYNC to settings.autoSyncPolicy.name,
            KEY_RECENT_CHANGES to settings.showRecentChanges.toString(),
        )
        store.update(SettingsSnapshot(emptySet<String>(), changed), store.load().values)
    }

    private companion object {
        const val KEY_THEME = "theme"
        const val KEY_AUTO_SYNC = "autoSyncPolicy"
        const val KEY_RECENT_CHANGES = "showRecentChanges"
    }
}
