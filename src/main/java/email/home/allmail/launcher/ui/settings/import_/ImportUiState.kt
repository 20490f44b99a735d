package email.home.allmail.launcher.ui.settings.import_

sealed class ImportUiState {
    /** The import has ended; shouldRetry is true when some settings were imported. */
    class Loaded(val shouldRetry: Boolean) : ImportUiState()
}
