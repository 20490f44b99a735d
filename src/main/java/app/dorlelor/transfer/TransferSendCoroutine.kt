/*
 * Presenter extension that waits, marks generation as in progress and sending as idle, then has
 * the setup listener load the setup message through the OpenPGP API.
 */
package app.dorlelor.transfer

import email.home.allmail.launcher.view.StatusIndicator
import kotlinx.coroutines.delay

internal suspend fun DorlelorKeyTransferPresenter.transferSend() {

  // Suspends for 1200 milliseconds, so this must be called from a coroutine.
  delay(1200)

  activity.transferProgressGenerating.setDisplayedChild(StatusIndicator.Child.PROGRESS)
  activity.transferProgressSending.setDisplayedChild(StatusIndicator.Child.IDLE)

  transferHolder.setup.let {
    val transferSend = openPgpApiManager.openPgpApi
    it.loadSetupMessage(transferSend, account)
  }
}
