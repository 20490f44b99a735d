package app

import android.app.Application
import inject.ContextHolder

/** The process's Application (inject.ContextHolder holds it). */
object AppContext {
    @JvmStatic
    fun get(): Application = ContextHolder.application
}
