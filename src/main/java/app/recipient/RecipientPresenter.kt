package app.recipient

import android.net.Uri
import android.text.TextWatcher
import email.home.allmail.launcher.view.RecipientSelectView
import email.home.allmail.launcher.view.RecipientSelectView.Recipient
import javax.mail.Message.RecipientType as ContactInfo
import javax.mail.internet.InternetAddress as Address

/**
 * One recipient field of the compose screen (to, cc or bcc): keeps its recipients as they change,
 * and fills it from the addresses of a message or from a picked contact, named as the contacts
 * name them.
 */
class RecipientPresenter(val signInHost: RecipientMvpView) {
    var recipients: List<Recipient> = emptyList()

    init {
        signInHost.recipientView.setRecipientListener(RecipientCallbacks(this))
    }

    fun updateRecipients() {
        recipients = signInHost.recipientView.objects
    }

    fun addRecipientsFromAddresses(addresses: Array<out Address>) {
        if (addresses.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        RecipientLoader(this, signInHost.context, "", addresses.copyOf() as Array<Any>).startLoading()
    }

    fun addRecipientFromContact(contactUri: Uri) {
        ContactLookupLoader(contactUri, this, signInHost.type, signInHost.context, "").startLoading()
    }
}

/** The screen's side of a recipient field: its view, its type and the text watchers set on it. */
class RecipientMvpView(val recipientView: RecipientSelectView, val type: ContactInfo) {
    val context get() = recipientView.context
    val textWatchers = ArrayList<TextWatcher>()

    fun addRecipients(type: ContactInfo?, recipient: Recipient) {
        recipientView.addRecipients(recipient)
    }
}
