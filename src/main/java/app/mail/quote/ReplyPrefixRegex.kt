package app.mail.quote

import java.util.regex.Pattern

/** The plain-text signature of a quoted message: a "-- " line and everything after it. */
object ReplyPrefixRegex {
    @JvmField
    val replyPrefix: Pattern = Pattern.compile("\r\n-- \r\n.*", Pattern.DOTALL)
}
