package reporting

import android.content.Context
import android.os.Bundle
import app.eventlog.EventLogger
import install.referrer.EventLogger as ReferrerEventLogger

/** Sends the install tracker's events to the app's event log. */
class InstallEventReporter : ReferrerEventLogger {
    override fun logReferrerEvent(context: Context, eventName: String, params: Bundle) {
        EventLogger.logEvent(context, eventName, params)
    }

    override fun logEvent(context: Context, eventName: String) {
        EventLogger.logEvent(context, eventName, null)
    }
}
