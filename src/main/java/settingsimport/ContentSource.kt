package settingsimport

import app.importstate.ImportStatus
import email.home.allmail.launcher.ui.settings.import_.ImportScreenState

/** State change for picking the settings file: the list of the previous file is dropped until one is read. */
object ContentSource : (ImportScreenState) -> Unit {
    override fun invoke(state: ImportScreenState) {
        state.items = emptyList()
        state.status = ImportStatus.DISABLED
    }
}
