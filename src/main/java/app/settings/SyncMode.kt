package app.settings

/** When mail is synced in the background (saveSettingsAsync turns it into an AutoSyncPolicy). */
enum class SyncMode {
    ALWAYS,
    NEVER,
    WIFI_ONLY
}
