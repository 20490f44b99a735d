/*
 * Marks the current version as seen by copying currentVersionCode into lastVersionCode, saving it
 * under ckChangeLog_last_version_code, and then emitting the change log on changeChannel.
 */
package app.changelog

class WriteVersionAction(private val manager: ChangeLogManager) {
    // 把当前版本号记为已读版本，保存后通知订阅者
    suspend operator fun invoke() {
        val logContent = manager.changeLog
        logContent.lastVersionCode = logContent.currentVersionCode
        // apply writes to disk asynchronously, so the emit below does not wait for the preference
        // to be stored.
        logContent.prefs.edit()
            .putInt("ckChangeLog_last_version_code", logContent.currentVersionCode)
            .apply()

        manager.changeChannel.emit(
            manager.changeLog
        )
    }
}
