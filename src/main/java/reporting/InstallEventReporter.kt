package reporting

import android.content.Context
import android.os.Bundle
import app.eventlog.EventLogger

/** Sends install-source events through the app's event logger. */
class InstallEventReporter : install.referrer.EventLogger {
    override fun logReferrerEvent(context: Context, eventName: String, params: Bundle) =
        EventLogger.logEvent(context, eventName, params)

    override fun logEvent(context: Context, eventName: String) = EventLogger.logEvent(context, eventName)
}
