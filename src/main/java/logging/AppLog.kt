/*
 * Writes info and error lines to Android's log under one tag.
 */
package logging

import android.util.Log

/** The app's log for backend calls. */
object AppLog {
    private const val TAG = "AppLog"

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(e: Throwable, message: String) {
        Log.e(TAG, message, e)
    }

    /**
     * Logs exactly as the overload above.
     */
    fun error(message: String, e: Throwable) {
        Log.e(TAG, message, e)
    }
}
