package email.home.allmail.launcher.ui.changelog

/** What the changelog screen lists: every release, or the releases since the one last seen. */
enum class ChangeLogMode {
    CHANGE_LOG,
    RECENT_CHANGES
}
