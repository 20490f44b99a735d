package app.settings

import android.content.ContentResolver

/**
 * 自动同步策略
 */
enum class AutoSyncPolicy {
    ALWAYS,      // 总是自动同步
    NEVER,       // 从不自动同步
    /**
     * saveSettingsAsync also maps SyncMode.WIFI_ONLY to this value.
     */
    FOLLOW_SYSTEM_AUTO_SYNC; // 跟随系统自动同步设置

    /** Whether background sync (the periodic sync and push) may fetch mail now. */
    val allowsSync: Boolean
        get() = this == ALWAYS || this == FOLLOW_SYSTEM_AUTO_SYNC && ContentResolver.getMasterSyncAutomatically()
}
