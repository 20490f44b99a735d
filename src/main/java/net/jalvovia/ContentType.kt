/*
 * Parses a MIME type into a type/subtype pair and holds it; the hash code is computed from the
 * slash-joined string form that toString builds.
 */
package net.jalvovia

import java.util.Locale

data class ContentType(val type:String, val subtype:String) {
    companion object {
        @JvmField
        val CONTENT_TYPE_PATTERN = Regex("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)")

        fun parse(value: String) : ContentType {
            val match = CONTENT_TYPE_PATTERN.matchEntire(value)
                ?: throw IllegalArgumentException("Invalid MIME type: $value")

            // Both parts are lowercased with the root locale, so "Text/HTML" parses to text/html.
            return ContentType(match.groupValues[1].lowercase(Locale.ROOT), match.groupValues[2].lowercase(Locale.ROOT))
        }
    }

    override fun hashCode() : Int {
        return toString().hashCode()
    }

    override fun toString() : String {
        return "$type/$subtype"
    }
}
