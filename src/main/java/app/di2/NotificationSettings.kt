package app.di2

/**
 * The app-wide new-mail notification settings: quiet mode, when a delete action is offered, and how
 * much the lock screen shows (by ordinal: everything, sender names, message count, app name, nothing).
 */
object NotificationSettings {
    enum class Visibility { ALWAYS, FOR_SINGLE_MSG, NEVER }

    enum class GroupingMode { EVERYTHING, SENDERS, MESSAGE_COUNT, APP_NAME, NOTHING }

    @Volatile
    var silentMode = false

    @Volatile
    var visibility = Visibility.ALWAYS

    /** Deleting from a notification asks for confirmation, so no delete action is put on the wearable summary. */
    @Volatile
    var isAllBoxes = true

    @Volatile
    var groupingMode = GroupingMode.MESSAGE_COUNT

    @JvmStatic
    fun isSilentMode(): Boolean = silentMode
}
