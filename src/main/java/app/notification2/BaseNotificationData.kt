/*
 * Data class holding an account with its name, grouping, color, new-message count and display
 * data.
 */
package app.notification2

import app.di2.Account2

data class BaseNotificationData(
    val account: Account2,
    val accountName: String,
    val groupKey: String,
    val color: Int,
    val newMessagesCount: Int,
    val lockScreenNotificationData: NotificationGroup,
    val appearance: NotificationMetadata
)
