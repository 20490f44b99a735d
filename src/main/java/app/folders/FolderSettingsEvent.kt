package app.folders

/** An event FolderSettingsViewModel posts to the folder settings screen. */
sealed class FolderSettingsEvent
