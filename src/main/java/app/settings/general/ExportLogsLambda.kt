/*
 * Clears any pending snackbar reset and hides the snackbar, then writes logs to the given URI
 * through the view model's fetcher. On success it shows the Loading snackbar; on any exception it
 * logs the failure and shows Error.
 */
package app.settings.general

import android.net.Uri
import timber.log.Timber

class ExportLogsLambda(private val viewModel: GeneralSettingsViewModel, private val uri: Uri) {
    suspend operator fun invoke() {
        // Cancelling the pending job first stops its delayed reset from setting Shown while the
        // export runs.
        viewModel.snackbarJob?.cancel()
        viewModel.snackbarJob = null
        viewModel.snackbarStateHolder.value = SnackbarState.Hidden
        try {
            viewModel.logExporter.fetch(uri)
            viewModel.showSnackbar(SnackbarState.Loading)
        } catch (e: Exception) {
            Timber.e(e, "Failed to write log to URI: %s", uri)
            viewModel.showSnackbar(SnackbarState.Error)
        }
    }
}
