package email.home.allmail.launcher.ui.endtoend

import app.dorlelor.transfer.TransferState
import android.widget.Toast
import app.locale.BaseActivity

/**
 * The Autocrypt key transfer screen (the account's secret key sent to another device in a setup
 * message). Its transfer state holds the intent that shows the transfer code (ui.ClickHandler kind 4).
 */
class AutocryptKeyTransferActivity : BaseActivity() {
    val lazyTransferState: Lazy<Any> = lazy { TransferState(this) }

    fun showToast(id: Int, vararg args: Any?) {
        Toast.makeText(this, getString(id, *args), Toast.LENGTH_LONG).show()
    }
}
