package app.settings

/** The app-wide settings the general settings manager keeps: the app theme and the background-sync policy. */
data class GeneralSettings(
    val theme: ThemeMode = ThemeMode.FOLLOW_SYSTEM,
    val autoSyncPolicy: AutoSyncPolicy = AutoSyncPolicy.FOLLOW_SYSTEM_AUTO_SYNC,
)
