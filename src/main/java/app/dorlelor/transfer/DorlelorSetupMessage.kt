/*
 * Immutable value that pairs an EventTracker setup message with its showTransferCodePi pending
 * intent.
 */
package app.dorlelor.transfer

import android.app.PendingIntent
import javax.mail.Message as EventTracker

data class DorlelorSetupMessage(val setupMessage: EventTracker, val showTransferCodePi: PendingIntent)
