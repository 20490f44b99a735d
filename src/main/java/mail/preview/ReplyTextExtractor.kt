package mail.preview

import app.analytics.DrawerUtils
import app.analytics.TextSplitter
import header.MimeUtils
import header.PartReader
import mime.PartMeta
import linkify.SegmentedText
import java.util.regex.Pattern

object ReplyTextExtractor {
    val LINE_BREAK_PATTERN: Regex = Regex("(\\r\\n|\\r)")

    @Throws(PartTextException::class)
    fun extractText(part: PartMeta): String {
        // A null result from the reader becomes PartTextException. 8192 is the limit passed to the
        // reader.
        var h2p = PartReader.readText(part, 8192L) ?: throw PartTextException()
        if (MimeUtils.isSame(part.mimeType, "text/html")) {
            h2p = DrawerUtils.htmlToPlainText(h2p)
        }


        // Normalize CRLF and CR line breaks to LF, then cut off the signature
        // that follows a "-- " separator line.
        val normalized = LINE_BREAK_PATTERN.replace(h2p, "\n")
        // Text that begins with the separator is all signature, so it becomes empty. For example,
        // "Hi\n-- \nBob" becomes "Hi".
        val truncated =
            if (normalized.startsWith("-- \n", false)) "" else normalized.substringBefore(
                "\n-- \n"
            )

        val tNorm = truncated
        val segments =
            if (tNorm.isEmpty()) emptyList() else TextSplitter.split(tNorm)
        var h2p2 = if (segments.isNotEmpty()) {
            val first = segments.first()

            // Gather top-level blocks that are not blank
            var parts: List<CharSequence>
            // The first block is handled last. The other top-level blocks keep their order, and
            // the trimmed first block is appended after them.
            if (first.offset == 0) {
                parts = segments.drop(1).filter { segmentedText ->
                    segmentedText.offset == 0 && !segmentedText.isBlank()
                }

                // The first block is appended without its trailing attribution paragraph
                val attrEnd = findAttributionLine(first)
                // A value of 0 means the whole first block is attribution, so it is dropped. A
                // value of -1 keeps the block unchanged.
                if (attrEnd != 0) {
                    val lineSeg = if (attrEnd == -1) {
                        first.toString()
                    } else {
                        first.subSequence(0, attrEnd).toString()
                    }
                    parts = parts + listOf(lineSeg)
                }
            } else {
                // When the first segment is not top-level, every non-blank top-level block is kept
                // in its original order.
                parts = segments.filter { segmentedText ->
                    segmentedText.offset == 0 && !segmentedText.isBlank()
                }
            }

            // Join with ellipsis marker between the kept blocks
            parts.joinToString(" [\u2026] ")
        } else {
            ""
        }

        // Remove separator-only lines and heavy rules
        // Remove lines that start with ----
        var h3p = Pattern.compile("(?m)^----.*?$").matcher(h2p2).replaceAll("")
        // Replace long runs of dashes/equals/underscores with single space
        h3p = Pattern.compile("\\s*([-=_]{30,}+)\\s*").matcher(h3p).replaceAll(" ")

        // Replace all http/https links with ...
        h3p = Pattern.compile("https?://\\S+").matcher(h3p).replaceAll("...")

        // Convert newlines to spaces and collapse whitespace
        h3p = h3p.replace('\n', ' ')
        // Whitespace is collapsed after all removals, so removed lines and links leave single
        // spaces.
        h2p2 = Pattern.compile("\\s+").matcher(h3p).replaceAll(" ").trim()

        // Truncate to maximum content length with ellipsis
        if (h2p2.length > 512) {
            // Take first 511 characters and append ellipsis
            val limit = 512 - 1
            // The result is at most 512 characters. A 600-character text becomes 511 characters
            // plus "…".
            h2p2 = h2p2.substring(0, limit) + "\u2026"
        }

        return h2p2
    }

    /**
     * Returns -1 if the segment is empty or does not end with ':' (ignoring trailing
     * newlines). Otherwise returns the index where the blank line before that final
     * paragraph starts, or 0 if there is no such blank line.
     */
    private fun findAttributionLine(segment: SegmentedText): Int {
        val s = segment
        var idx = s.lastIndex
        if (idx == -1) return -1

        // move back past any trailing blank newlines
        var pos = idx
        // The loop stops at 0, so an all-newline segment tests s[0] against ':'.
        while (pos > 0 && s[pos] == '\n') pos--

        if (s[pos] != ':') return -1

        // check for a previous empty line
        var scanPos = pos
        var emptyCount = 0
        while (scanPos > 0) {
            if (s[scanPos] == '\n') emptyCount++ else {
                // Two or more consecutive newlines form a blank line. For "Body\n\nOn X wrote:"
                // this returns 4, so the kept prefix is "Body".
                if (emptyCount > 1) return scanPos + 1
                emptyCount = 0
            }
            scanPos--
        }
        return 0
    }
}
