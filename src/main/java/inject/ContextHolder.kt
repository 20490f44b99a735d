package inject

import android.app.Application

/** The process's Application, set first thing in EmailApp.onCreate. */
object ContextHolder {
    lateinit var application: Application
}
