package email.home.allmail.launcher.ui.settings.import_

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.importstate.ImportStatus

/** The import screen's model: the import button's status and the rows read from the settings file. */
class ImportScreenState {
    var status = ImportStatus.DISABLED
    var items: List<ImportItem> = emptyList()
}

class SettingsImportViewModel : ViewModel() {
    val state = ImportScreenState()
    val selectedOption = MutableLiveData<ImportOption>()
    val uiState = MutableLiveData<ImportUiState>()

    /** The settings file the user picked. */
    var contentUri: Uri? = null

    fun updateState(change: (ImportScreenState) -> Unit) = change(state)

    /**
     * The app has no settings file format to read, so nothing is imported: the import ends with no
     * rows and the import button gone.
     */
    fun importSettings(uri: Uri) {
        updateState { it.status = ImportStatus.GONE }
    }
}
