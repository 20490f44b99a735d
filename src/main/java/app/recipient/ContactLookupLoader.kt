/*
 * Delivers a loaded contact's recipients to the presenter's sign-in host. An empty result shows a
 * long toast; otherwise only the first recipient is added under the given recipient type.
 */
package app.recipient

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.resources3.StringResources
import email.home.allmail.launcher.view.RecipientSelectView.Recipient
import javax.mail.Message.RecipientType as ContactInfo

/**
 * Loads the recipients of a contact URI and adds the first one to the UI.
 */
class ContactLookupLoader(
    uri: Uri,
    val presenter: RecipientPresenter,
    val contact: ContactInfo?,
    context: Context,
    recipientName: String
) : LoaderBase(context, recipientName, uri, false) {

    override fun deliverResult(data: List<Recipient>) {
        val ui = presenter.signInHost
        if (data.isEmpty()) {
            Toast.makeText(
                ui.context, StringResources.error_contact_address_not_found,
                Toast.LENGTH_LONG
            ).show()
        } else {
            ui.addRecipients(contact, data[0])
            // Loading stops and the loader is abandoned only after a recipient was added; neither
            // call is made after an empty result.
            stopLoading()
            abandon()
        }
    }
}
