package email.home.allmail.launcher.ui.settings.import_

/** What the import screen asks its host to do. */
sealed class ImportOption {
    /** Open the document picker to choose the settings file. */
    object PickFile : ImportOption()
}
