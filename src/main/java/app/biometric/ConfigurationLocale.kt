/*
 * Makes a locale the first choice of a Configuration, using the locale list from API 24 on and the
 * single locale before it.
 */
package app.biometric

import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

fun Configuration.setPrimaryLocale(value: Locale) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        var list = locales
        // Example: locales [fr, en, de] with value de become [de, fr, en]. If de is already first,
        // the list is reused unchanged.
        if (list.isEmpty || list[0] != value) {
            // Puts value first and keeps the other locales in their order
            val tmp = arrayListOf(value)
            for (i in 0 until list.size()) {
                val v = list[i]
                if (v != value) {
                    tmp.add(v)
                }
            }
            list = LocaleList(*tmp.toTypedArray())
        }
        setLocales(list)
    } else {
        setLocale(value)
    }
}
