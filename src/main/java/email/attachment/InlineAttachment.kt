/*
 * Pairs an attachment with the content id that identifies it inline.
 */
package email.attachment

data class InlineAttachment(
    val contentId: String,
    val attachment: Attachment,
)
