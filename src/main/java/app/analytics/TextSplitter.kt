package app.analytics

import linkify.SegmentedText

/**
 * Splits plain mail text into sections of equal quote depth ("> " prefixes); each section's offset is its
 * depth and its segments are the lines without their quote prefix.
 */
object TextSplitter {
    @JvmStatic
    fun split(text: String): List<SegmentedText> {
        val sections = ArrayList<SegmentedText>()
        var builder: SegmentedText.Builder? = null
        var lineStart = 0
        while (lineStart < text.length) {
            val newline = text.indexOf('\n', lineStart)
            val lineEnd = if (newline == -1) text.length else newline + 1
            // Quote markers may be separated by single spaces: ">> a", "> > a".
            var depth = 0
            var i = lineStart
            while (i < lineEnd && (text[i] == '>' || (text[i] == ' ' && depth > 0 && i + 1 < lineEnd && text[i + 1] == '>'))) {
                if (text[i] == '>') depth++
                i++
            }
            var spaces = 0
            while (i + spaces < lineEnd && text[i + spaces] == ' ') spaces++
            if (builder == null || builder.offset != depth) {
                builder?.let { sections += it.build() }
                builder = SegmentedText.Builder(text, depth)
            }
            // Blank lines don't count toward the indent common to the section.
            val blank = i + spaces >= lineEnd || text[i + spaces] == '\n'
            builder.addSegment(if (blank) Int.MAX_VALUE else spaces, i, lineEnd)
            lineStart = lineEnd
        }
        builder?.let { sections += it.build() }
        return sections
    }
}
