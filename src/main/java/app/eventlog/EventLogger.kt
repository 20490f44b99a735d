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

    fun logBundleEvent(params: Bundle?, event: String) {
        logEvent(AdsSettings.app, event, params)
    }

    /**
     * A null cause records nothing; otherwise the message is wrapped together with the cause.
     */
    fun recordException(message: String, cause: Throwable?) {
        if (cause == null) {
            return
        }

        val exception = LoggedException(message, cause)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    fun logEvent(context: Context?, event: String, params: Bundle?) {
        // A null context drops the event everywhere, including the on-screen list.
        context ?: return

        // Newest event goes to position 0 on the main scope, outside the try below.
        AppHolder.scope.launch {
            AppHolder.adapter?.run {
                items.add(0, event)
                notifyItemInserted(0)
                AppHolder.binding.recyclerView.scrollToPosition(0)
            }
        }

        val applicationContext = context.applicationContext

        try {
            FirebaseAnalytics.getInstance(applicationContext).logEvent(event, params)

            val currentContext = EventLoggerState.appContext

            // Events are stored only once state holds a context and is initialized; insert errors
            // are reported with the event name.
            if (currentContext != null && EventLoggerState.initialized) {
                EventLoggerDatabase.getInstance(currentContext)
                    .eventLoggerDao()
                    .insertEvent(event)
                    .subscribeOn(ProviderRegistry.settingsProvider)
                    .subscribe({}, {
                        recordException(event, it)
                    })
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
