package settingsimport

import app.importstate.ImportStatus
import email.home.allmail.launcher.ui.settings.import_.ImportScreenState

/** State change for a running import: the import button can't be pressed again meanwhile. */
object ImportingState : (ImportScreenState) -> Unit {
    override fun invoke(state: ImportScreenState) {
        state.status = ImportStatus.DISABLED
    }
}
