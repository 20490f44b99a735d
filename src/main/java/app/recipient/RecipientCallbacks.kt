/*
 * Forwards recipient view events to the presenter. Adding, removing or clicking a recipient each
 * triggers updateRecipients, while a new token is ignored.
 */
package app.recipient

import email.home.allmail.launcher.view.RecipientSelectView
import email.home.allmail.launcher.view.RecipientSelectView.Recipient

/**
 * Deal with Recipient View's callbacks.
 */
class RecipientCallbacks(val presenter: RecipientPresenter) : RecipientSelectView.RecipientListener {
    override fun onRecipientAdded(recipient: Recipient) {
        presenter.updateRecipients()
    }

    override fun onRecipientRemoved(recipient: Recipient) {
        presenter.updateRecipients()
    }

    /**
     * A click refreshes the recipients in the same way as an add or a remove.
     */
    override fun onRecipientClicked(recipient: Recipient) {
        presenter.updateRecipients()
    }

    // Adding a token needs no update
    override fun onTokenAdded(token: Recipient) {}
}
