package app.dorlelor.transfer

import email.home.allmail.launcher.ui.endtoend.AutocryptKeyTransferActivity
import org.openintents.openpgp.OpenPgpApiManager

/** The key transfer screen's presenter: the screen and its connection to the account's OpenPGP provider app. */
class DorlelorKeyTransferPresenter(
    val activity: AutocryptKeyTransferActivity,
    val openPgpApiManager: OpenPgpApiManager
)
