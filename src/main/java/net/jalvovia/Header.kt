package net.jalvovia

/**
 * Name and value are kept as given, and equality compares both exactly, case-sensitive.
 */
data class Header(val name:String, val value:String) {
    companion object {
        /** The value of the first of [headers], or null when there are none. */
        @JvmStatic
        fun findValue(headers: Array<Header>): String? = headers.firstOrNull()?.value
    }
}
