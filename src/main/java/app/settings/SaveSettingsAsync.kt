/*
 * Turns PartMeta.syncMode into an AutoSyncPolicy and caches a settings copy with it under the
 * manager's lock, then publishes and applies that copy.
 */
package app.settings

import repositorypkg.PartMeta

suspend fun RealGeneralSettingsManager.saveSettingsAsync() {
    val updatedSettings = synchronized(this) {
        val current = getSettings()
        val newSync = when (PartMeta.syncMode) {
            SyncMode.ALWAYS -> AutoSyncPolicy.ALWAYS
            SyncMode.NEVER -> AutoSyncPolicy.NEVER
            SyncMode.WIFI_ONLY -> AutoSyncPolicy.FOLLOW_SYSTEM_AUTO_SYNC
        }
        val updated = current.copy(autoSyncPolicy = newSync)
        cachedSettings = updated
        updated
    }

    // These steps run outside synchronized because emit suspends.
    settingsFlow.emit(updatedSettings)
    applySettings(updatedSettings)
}
