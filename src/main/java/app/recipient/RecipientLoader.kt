package app.recipient

import android.content.Context
import email.home.allmail.launcher.view.RecipientSelectView.Recipient
import javax.mail.internet.InternetAddress as Address

/**
 * Recipient query finished loader.
 */
class RecipientLoader(
    val presenter: RecipientPresenter,
    context: Context,
    selection: String,
    selectionArgs: Array<Any>
) : LoaderBase(context, selection, Array(selectionArgs.size) { selectionArgs[it] as Address }) {

    override fun deliverResult(data: List<Recipient>) {
        // The listeners are removed first, so setting recipients does not fire the text watchers.
        val recipients = data.toTypedArray().copyOf()
        // Hook up recipient view with recipients
        val ui = presenter.signInHost
        val watchers = ui.textWatchers
        val recipientList = ui.recipientView
        // Turn off text watchers while the recipients are set
        for (watcher in watchers) {
            recipientList.removeTextChangedListener(watcher)
        }
        // Set recipient list
        recipientList.setRecipients(*recipients)
        // Turn on watchers back again
        for (watcher in watchers) {
            // The watchers are re-added in their original order after the list is replaced.
            recipientList.addTextChangedListener(watcher)
        }
        // The loader is stopped and abandoned after the recipients are set.
        stopLoading()
        abandon()
    }
}
