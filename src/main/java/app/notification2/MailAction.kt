/*
 * Lists the actions that can be taken on a mail message.
 */
package app.notification2

enum class MailAction {
    Reply,
    MarkAsRead,
    Delete,
    Archive,
    Spam
}
