/*
 * Holds the settings screen's snackbar state and a coroutine job that returns it to Shown after a
 * timed display. ExportLogsLambda also reads, cancels and clears snackbarJob directly, so both
 * sides share that field.
 */
package app.settings.general

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.UriFetcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GeneralSettingsViewModel(
    internal val logExporter: UriFetcher
) : ViewModel() {

    val snackbarStateHolder = MutableStateFlow<SnackbarState>(SnackbarState.Shown)
    val snackbarState: StateFlow<SnackbarState> = snackbarStateHolder
    internal var snackbarJob: Job? = null

    fun showSnackbar(snackbarState: SnackbarState) {
        // Only the latest call's timer applies: calling showSnackbar(Error) one second after
        // Loading cancels the first job, and Error stays for the full 3000 ms.
        snackbarJob?.cancel()
        snackbarJob = viewModelScope.launch {
            snackbarStateHolder.value = snackbarState
            // Return to the default state after a short delay.
            delay(3000)
            snackbarStateHolder.value = SnackbarState.Shown
            // This clears the field only when the timer ends; a cancelled job never reaches this
            // line.
            snackbarJob = null
        }
    }
}
