package email.home.allmail.launcher.ui.endtoend

import app.dorlelor.transfer.TransferState
import app.locale.BaseActivity

/**
 * The Autocrypt key transfer screen (the account's secret key sent to another device in a setup
 * message). Its transfer state holds the intent that shows the transfer code (ui.ClickHandler kind 4).
 */
class AutocryptKeyTransferActivity : BaseActivity() {
    val lazyTransferState: Lazy<Any> = lazy { TransferState(this) }
}
