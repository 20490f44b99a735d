package email.home.allmail.launcher.ui.settings.import_

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/** The settings-import screen (welcome screen → settingsImportScreen). */
class SettingsImportFragment : Fragment() {
    val viewModel: SettingsImportViewModel by viewModels()
}
