package core

import android.content.Context
import inject.ContextHolder

/** The application context for code that is called without one (inject.ContextHolder holds it). */
object AdsSettings {
    @JvmStatic
    val app: Context get() = ContextHolder.application
}
