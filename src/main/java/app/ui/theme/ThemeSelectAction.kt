/*
 * Click handler for a theme option: it stores the chosen ThemeMode on the view model, logs an
 * event naming the choice, applies the mode, saves it to preferences, and then updates the shared
 * selection state so the UI shows the new choice.
 */
package app.ui.theme

import android.app.UiModeManager
import android.os.Build
import androidx.compose.runtime.MutableState
import app.settings.ThemeMode
import app.locale.ThemeViewModel
import app.eventlog.EventLogger

class ThemeSelectAction(
    private val viewModel: ThemeViewModel,
    private val selectedOption: LabeledValue<ThemeMode>,
    private val selectedState: MutableState<ThemeMode>,
) : () -> Unit {
    override fun invoke() {
        val selected = this.selectedOption.value
        this.viewModel.mode = selected
        when (selected) {
            ThemeMode.LIGHT -> {
                EventLogger.log(null, "dark_close_manually")
            }
            ThemeMode.DARK -> {
                EventLogger.log(null, "dark_open_manually")
            }
            else -> {
                // Following the system: log whether the system is in night mode right now
                var followDark = false
                // Below API 29, or if the lookup throws, followDark stays false and the system
                // case is logged as not dark.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        val localContext = this.viewModel.context
                        // A nightMode of 2 is UiModeManager.MODE_NIGHT_YES.
                        followDark =
                            (localContext.getSystemService("uimode") as UiModeManager).nightMode == 2
                    } catch (ignored: Exception) {
                    }
                }
                if (followDark) {
                    EventLogger.log(null, "dark_open_system")
                } else {
                    EventLogger.log(null, "dark_clost_system")
                }
            }
        }
        ThemeViewModel.applyMode(selected)
        this.viewModel.preferences.save(selected)
        // The selection state changes only after the mode is applied and saved.
        this.selectedState.value = this.selectedOption.value
    }
}
