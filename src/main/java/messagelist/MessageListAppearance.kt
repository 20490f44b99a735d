/*
 * Display settings for the message list; as a data class, two instances are equal when every
 * setting matches.
 */
package messagelist

import app.di2.FontSizes

data class MessageListAppearance(
        val fontSizes: FontSizes,
        val previewLines: Int,
        val stars: Boolean,
        val senderAboveSubject: Boolean,
        val showContactPicture: Boolean,
        val showingThreadedList: Boolean,
        val backGroundAsReadIndicator: Boolean,
        val showAccountChip: Boolean
)
