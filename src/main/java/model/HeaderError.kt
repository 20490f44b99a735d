package model

/** A header parameter that could not be used, with the value it had. */
data class HeaderError(val name: String, val value: String)
