package app.locale

import app.settings.RealGeneralSettingsManager
import app.settings.ThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

/** Applies the app theme: the stored one when the app starts, then each change of the general settings. */
class ThemeManager(settingsManager: RealGeneralSettingsManager, scope: CoroutineScope) {

    init {
        settingsManager.getSettings()
        MappedFlow(settingsManager.settingsFlow).distinctUntilChanged()
            .onEach { ThemeManagerInitCoroutine(this).apply { value = it }.invokeSuspend() }
            .launchIn(scope + Dispatchers.Main.immediate)
    }

    fun setTheme(mode: ThemeMode) = ThemeViewModel.applyMode(mode)
}
