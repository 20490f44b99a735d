package app.notification.launch

import android.app.Application
import inject.ContextHolder

/** The process's Application (inject.ContextHolder holds it). */
object SplashNotifier {
    @JvmStatic
    val app: Application get() = ContextHolder.application
}
