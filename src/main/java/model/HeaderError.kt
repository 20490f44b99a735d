package model

/** A header parameter that was read but left out of the result (a duplicate or a broken section). */
data class HeaderError(val name: String, val value: String)
