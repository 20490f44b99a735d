/*
 * Lowercases a string with the locale given at construction.
 */
package app.folders

import java.util.Locale

class LowerCaser(private val locale: Locale) : Function1<String, String> {
    override fun invoke(str: String): String {
        return str.lowercase(this.locale)
    }
}
