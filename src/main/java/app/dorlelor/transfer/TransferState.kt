package app.dorlelor.transfer

import android.app.PendingIntent
import android.content.Context

/**
 * The Autocrypt key transfer's state on its screen: once the setup message is made, the provider's
 * intent that shows the transfer code ([DorlelorSetupMessage.showTransferCodePi]).
 */
class TransferState(val context: Context) {
    lateinit var showTransferCodePi: PendingIntent
}
