package app.importstate

/** State of the settings-import screen's import button. GONE once an import has run. */
enum class ImportStatus {
    DISABLED,
    GONE
}
