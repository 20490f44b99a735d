/*
 * Closes the message detail activity whenever the ad network callback reports a back press or an
 * error finish.
 */
package app.mail.ui

import ads.nativead.AdNetwork
import email.home.allmail.launcher.activity.MessageDetailActivity

class MessageDetailNavigator(private val activity: MessageDetailActivity
) : AdNetwork() {

    override fun onBackPressed() {
        activity.finish()
    }

    override fun onErrorFinish(failureReason: String) {
        activity.finish()
    }
}
