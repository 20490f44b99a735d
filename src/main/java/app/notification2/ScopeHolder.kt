/*
 * Holder pairing a NotificationCenter, IntentFactory and NotificationBuilder as read-only
 * properties.
 */
package app.notification2

class ScopeHolder(
    val primary: NotificationCenter,
    val secondary: IntentFactory,
    val tertiary: NotificationBuilder
)
