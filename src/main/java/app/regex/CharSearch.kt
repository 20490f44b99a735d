package app.regex

/** Class-name helpers for log tags. */
object CharSearch {
    /** The simple name of a class: "a.b.Foo$1" gives "Foo$1". */
    @JvmStatic
    fun simplifyClassName(className: String): String = className.substringAfterLast('.')
}
