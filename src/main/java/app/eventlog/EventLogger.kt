/*
 * Sends named events to an on-screen list, to Firebase Analytics and, once set up, to a local
 * event database, and reports exceptions to Crashlytics. Every overload and alias here ends in the
 * three-argument logEvent or in recordException, so those two hold the real behaviour.
 */
package app.eventlog

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welrovan.eventlogger.db.EventLoggerDatabase
import core.AdsSettings
import kotlinx.coroutines.launch
import app.provider2.ProviderRegistry

object EventLogger {

    class LoggedException(
        text: String,
        cause: Throwable,
    ) : Exception(text, cause)

    /**
     * Always logs through the application context from AdsSettings, whatever the caller; note the
     * bundle comes before the event name.
     */
    @JvmStatic
    fun logBundleEvent(params: Bundle?, event: String) {
        logEvent(AdsSettings.app, event, params)
    }

    @JvmStatic
    fun recordException(message: String, cause: Throwable?) {
        // A call without a cause reports nothing, whatever the message.
        if (cause == null) {
            return
        }

        val exception = LoggedException(message, cause)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    /** Callers without a context log through the application's. */
    @JvmStatic
    fun logEvent(context: Context?, event: String) = logEvent(context ?: AdsSettings.app, event, null)

    @JvmStatic
    fun log(context: Context?, event: String) = logEvent(context, event)

    @JvmStatic
    fun logError(message: String, cause: Throwable?) = recordException(message, cause)

    @JvmStatic
    fun logEvent(context: Context?, event: String, params: Bundle?) {
        // A null context returns before anything is logged, the on-screen line included.
        context ?: return

        AppHolder.scope.launch {
            AppHolder.adapter?.run {
                items.add(0, event)
                notifyItemInserted(0)
                AppHolder.binding.rvList.scrollToPosition(0)
            }
        }

        val applicationContext = context.applicationContext

        try {
            FirebaseAnalytics.getInstance(applicationContext).logEvent(event, params)

            val currentContext = EventLoggerHolder.appContext

            // The database write waits for both a stored context and the initialized flag; until
            // then only analytics and the on-screen list see events.
            if (currentContext != null && EventLoggerHolder.initialized) {
                EventLoggerDatabase.getInstance(currentContext)
                    .eventLoggerDao()
                    .insertEvent(event)
                    .subscribeOn(ProviderRegistry.settingsProvider)
                    .subscribe({}, {
                        recordException(event, it)
                    })
            }
        } catch (exception: Exception) {
            // Synchronous failures from analytics or database setup are printed and swallowed, so
            // they do not reach the caller.
            exception.printStackTrace()
        }
    }

}

fun logOwlEvent(context: Context?, event: String) = EventLogger.logEvent(context, event)
