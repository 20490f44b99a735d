package text

/** String tests shared by the mail code. */
object Strings {

    /** Whether [value] ends with [suffix]; a null value never matches. */
    @JvmStatic
    fun matches(value: String?, suffix: String, ignoreCase: Boolean): Boolean =
        value != null && value.endsWith(suffix, ignoreCase)
}
