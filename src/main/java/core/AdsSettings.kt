package core

import android.content.Context

/** The application context for code that is called without one; the Application sets it first thing. */
object AdsSettings {
    @JvmStatic
    lateinit var app: Context
}
