/*
 * Wraps a context so that every configuration context created through it uses the fixed locale,
 * whatever locale the given configuration had.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

class LocaleContextWrapper(baseContext: Context, private val locale: Locale) :
    ContextWrapper(baseContext) {

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        // Changes the caller's Configuration object in place before passing it on.
        overrideConfiguration.setLocale(locale)
        return super.createConfigurationContext(overrideConfiguration)
    }

}
