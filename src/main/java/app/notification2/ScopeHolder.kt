package app.notification2

/**
 * Groups the three notification collaborators so they travel as one value.
 */
class ScopeHolder(
    val primary: NotificationCenter,
    val secondary: NotificationActions,
    val tertiary: NotificationBuilder
)
