package app.dorlelor.transfer

import android.app.PendingIntent
import net.jalvovia.EventTracker

/**
 * Pairs the setup message with the PendingIntent that shows its transfer code.
 */
data class DorlelorSetupMessage(val setupMessage: EventTracker, val showTransferCodePi: PendingIntent)
