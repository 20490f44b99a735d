/*
 * Lists the mail actions as plain enum constants, beginning with None.
 */
package app.di2

enum class MailAction {
    None, ToggleSelection, ToggleRead, ToggleStar, Archive, Delete, Spam, Move
}
