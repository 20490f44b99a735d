package header

object MimeUtils {
    /** MIME types compare without regard to case; a missing type matches nothing. */
    @JvmStatic
    fun isSame(mimeType: String?, other: String): Boolean = mimeType != null && mimeType.equals(other, ignoreCase = true)
}
