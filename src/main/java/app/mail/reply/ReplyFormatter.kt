/*
 * Builds the text of a reply from a javax.mail Message: a quoted header block followed by a
 * cleaned copy of the given body. The DateFormatter is used for the sent date, formatAddresses for
 * the address lists and the AppConfigReader for the header labels. Each header line is written
 * only when it has a value. Every line ends in CRLF, and a blank line separates the headers from
 * the body.
 */
package app.mail.reply

import app.di2.AppConfigReader
import java.util.regex.Pattern
import javax.mail.Address
import javax.mail.Message
import javax.mail.internet.InternetAddress

@Suppress("unused")
class ReplyFormatter(val dateFormatter: DateFormatter, val strings: AppConfigReader) {

    val newLines = Regex("(?m)^")
    /**
     * Formats reply.
     *
     * @param originalMessage message to reply to
     * @param body text placed below the headers
     * @return formatted reply
     */
    fun formatReply(
        originalMessage: Message,
        body: String?,
        prefix: String,
    ): String {
        var bodyText: String? = body

        // A null body becomes empty because Pattern.matcher below needs a non-null input.
        if (bodyText == null) {
            bodyText = EMPTY_STRING
        }

        val endDate = originalMessage.sentDate

        var sentDate = if (endDate != null) dateFormatter.formatDate(endDate) else EMPTY_STRING
        // The result always opens with a CRLF before the separator line.
        val builder = StringBuilder(NEWLINE)

        builder.append(strings.quoteHeaderSeparator)
        builder.append(NEWLINE)

        // A null or empty From array yields null here, so the From line is left out.
        var strValue: String? = formatAddresses(originalMessage.from)

        if (strValue != null) {
            builder.append(strings.quoteHeaderFrom)
            builder.append(SPACE)
            builder.append(strValue)
            builder.append(NEWLINE)
        }

        // An empty date (none in the message, or formatting failed) drops the line rather than leaving it blank.
        if (sentDate.isNotEmpty()) {
            builder.append(strings.quoteHeaderSentDate)
            builder.append(SPACE)
            builder.append(sentDate)
            builder.append(NEWLINE)
        }

        strValue = formatAddresses(originalMessage.getRecipients(Message.RecipientType.TO))

        if (strValue != null) {
            builder.append(strings.quoteHeaderTo)
            builder.append(SPACE)
            builder.append(strValue)
            builder.append(NEWLINE)
        }

        strValue = formatAddresses(originalMessage.getRecipients(Message.RecipientType.CC))

        if (strValue != null) {
            builder.append(strings.quoteHeaderCc)
            builder.append(SPACE)
            builder.append(strValue)
            builder.append(NEWLINE)
        }

        // Only a null subject drops the line; an empty subject still writes the label followed by
        // a space.
        strValue = originalMessage.subject

        if (strValue != null) {
            builder.append(strings.quoteHeaderSubject)
            builder.append(SPACE)
            builder.append(strValue)
            builder.append(NEWLINE)
        }

        builder.append(NEWLINE)

        val p = Pattern.compile("<https?:.*?>")
        val m = p.matcher(bodyText)
        bodyText = m.replaceAll(EMPTY_STRING)

        // "[image:a] x [image:b]" becomes " x " because each match stops at its own closing
        // bracket.
        val ip = Pattern.compile("\\[image:.*?]")
        val im = ip.matcher(bodyText)
        bodyText = im.replaceAll(EMPTY_STRING)
        // Only this literal entity is converted; other HTML entities stay as written.
        bodyText = bodyText.replace("&nbsp;", SPACE)

        builder.append(bodyText)
        val message = builder.toString()

        return message
    }

    companion object {

        private const val EMPTY_STRING = ""
        private const val NEWLINE = "\r\n"
        private const val SPACE = " "

        /**
         * Formats addresses.
         *
         * @param addresses addresses to format
         * @return formatted addresses, or null if there are none
         */
        fun formatAddresses(addresses: Array<Address>?): String? {
            // InternetAddress.toString joins the addresses with ", " and returns null for a null
            // or empty array.
            var value: String? = InternetAddress.toString(addresses)

            if (value == null || value.isEmpty()) {
                value = null
            }

            return value
        }
    }
}
