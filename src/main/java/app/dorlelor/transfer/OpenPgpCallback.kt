/*
 * Handles OpenPGP provider events for a DorlelorKeyTransferPresenter by showing a toast on that
 * presenter's activity.
 */
package app.dorlelor.transfer

import org.openintents.openpgp.OpenPgpApiManager
import email.home.allmail.launcher.R

class OpenPgpCallback(val presenter: DorlelorKeyTransferPresenter) : OpenPgpApiManager.OpenPgpApiManagerCallback {
    override fun onOpenPgpProviderError(error: OpenPgpApiManager.OpenPgpProviderError) {
        val activity = presenter.activity
        // The provider's readable name fills the toast's format argument.
        val pname = presenter.openPgpApiManager.readableOpenPgpProviderName
        activity.showToast(R.string.toast_openpgp_provider_error, pname)
    }

    override fun onOpenPgpProviderStatusChanged() {
        val manager = presenter.openPgpApiManager
        // Status changes are ignored unless the provider is now in UI_REQUIRED, and only then does
        // the error toast appear.
        if (manager.openPgpProviderState != OpenPgpApiManager.OpenPgpProviderState.UI_REQUIRED) {
            return
        }
        val pname = manager.readableOpenPgpProviderName
        presenter.activity.showToast(R.string.toast_openpgp_provider_error, pname)
    }

}
