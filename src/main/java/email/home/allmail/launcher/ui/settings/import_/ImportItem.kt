package email.home.allmail.launcher.ui.settings.import_

/** A row of the settings-import list; options.enabled tells whether its settings were imported. */
sealed class ImportItem(val options: Options) {
    class Options(var enabled: Boolean)

    /** A section title; it imports nothing. */
    class Header : ImportItem(Options(false))
}
