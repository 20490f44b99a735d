package app.settings

/** The app-wide settings the general settings manager keeps: the app theme, the background-sync policy and whether recent changes are shown. */
data class GeneralSettings(
    val theme: ThemeMode = ThemeMode.FOLLOW_SYSTEM,
    val autoSyncPolicy: AutoSyncPolicy = AutoSyncPolicy.FOLLOW_SYSTEM_AUTO_SYNC,
    val showRecentChanges: Boolean = true,
) {
    /** When the message list shows a message beside the list (MessageListActivityConfig); the first commit names no mode. */
    enum class SplitViewMode
}
