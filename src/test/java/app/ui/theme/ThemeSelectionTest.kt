package app.ui.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.mutableStateOf
import app.locale.ThemeViewModel
import app.settings.SettingsStore
import app.settings.ThemeMode
import device.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import setup.CoreModules
import setup.DataModules

/** Picking a theme on the theme screen switches the app's night mode at once, and the app starts with it again. */
@RunWith(AppRunner::class)
class ThemeSelectionTest {

    private fun startApp() = device.startApp(DataModules.modules + CoreModules.modules)

    @Test
    fun pickedThemeAppliesAtOnceAndAfterRestart() {
        startApp()
        val viewModel = org.koin.core.context.GlobalContext.get().get<ThemeViewModel>()
        val dark = themeEntries.first { it.value == ThemeMode.DARK }
        val selected = mutableStateOf(viewModel.currentTheme)

        ThemeSelectAction(viewModel, dark, selected).invoke()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeMode.DARK, selected.value)
        // the choice is written to the settings table in the background
        device.waitFor(5000) { SettingsStore(viewModel.context).load().getString("theme", null) == "DARK" }

        // a new process: night mode unset, the container starts again and the stored theme is applied
        stopKoin()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        startApp()
        device.waitFor(5000) { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeMode.DARK, org.koin.core.context.GlobalContext.get().get<ThemeViewModel>().currentTheme)
    }
}
