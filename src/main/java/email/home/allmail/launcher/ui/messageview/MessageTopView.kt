/*
 * Shows one mail message: displayMessage fills the subject, sender, recipient and date rows and
 * hands the message to the container view, while displayCrypto shows what the OpenPGP provider
 * returned. On success the container shows the decrypted or verified part and the status line gets
 * its text. On failure the container is hidden and a failure layout, chosen by the failure kind,
 * is added at the end of this layout. cryptoView holds that added view so the next displayCrypto
 * call can remove it. The view fields are found in onFinishInflate, so both display methods must
 * run only after inflation.
 */
package email.home.allmail.launcher.ui.messageview

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.messageview.AttachmentPgpState
import app.messageview.ConfirmClickListener
import app.messageview.RetryClickListener
import app.pgp.DecryptedData
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import javax.mail.Message
import javax.mail.internet.InternetAddress
import org.openintents.openpgp.OpenPgpDecryptionResult
import org.openintents.openpgp.OpenPgpSignatureResult

/** One message on screen: its header (subject, sender, recipients, date) above its [MessageContainerView]. */
class MessageTopView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Set in onFinishInflate, like the fields below; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subjectView: TextView
    lateinit var fromView: TextView
    lateinit var toView: TextView
    lateinit var ccView: TextView
    lateinit var dateView: TextView
    lateinit var containerView: MessageContainerView
    lateinit var cryptoStatusView: TextView

    /** The crypto state of a shown PGP/MIME message; null for plain mail. */
    @JvmField
    var attachmentState: AttachmentPgpState? = null
    private var cryptoView: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        subjectView = findViewById(ViewIds.subject)
        fromView = findViewById(ViewIds.from)
        toView = findViewById(ViewIds.to)
        ccView = findViewById(ViewIds.cc)
        dateView = findViewById(ViewIds.date)
        containerView = findViewById(ViewIds.message_container)
        cryptoStatusView = findViewById(ViewIds.crypto_status)
    }

    /**
     * Shows what the OpenPGP provider made of the message: the decrypted or verified part with its
     * state, or in the body's place the view of why not (set up a provider, retry, the error).
     */
    fun displayCrypto(data: DecryptedData, success: Boolean) {
        // Dropping the previous failure view first keeps repeated calls from stacking one failure
        // view on another.
        cryptoView?.let { removeView(it) }
        cryptoView = null
        containerView.visibility = if (success) VISIBLE else GONE
        if (success) {
            // When the result has no part, the container keeps whatever it showed before.
            data.part?.let { containerView.displayMessage(it) }
            val status = cryptoStatus(data)
            // Status 0 means there is no text, so the line is hidden and setText is never called
            // with 0.
            cryptoStatusView.visibility = if (status == 0) GONE else VISIBLE
            if (status != 0) cryptoStatusView.setText(status)
            return
        }
        // A null failure falls to the else branch as well and gets the general error layout.
        val layout = when (data.failure) {
            DecryptedData.Failure.NO_PROVIDER -> ResourceIds.message_content_crypto_no_provider
            DecryptedData.Failure.CANCELLED -> ResourceIds.message_content_crypto_cancelled
            else -> ResourceIds.message_content_crypto_error
        }
        // Inflated with attachToRoot false and then added by addView, so the view lands at the end
        // of this layout, after the hidden container.
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        // The null-safe lookups let a layout that lacks one of these ids skip that step.
        view.findViewById<View>(ViewIds.crypto_settings)?.setOnClickListener(ConfirmClickListener(this))
        view.findViewById<View>(ViewIds.crypto_cancelled_retry)?.setOnClickListener(RetryClickListener(this))
        view.findViewById<TextView>(ViewIds.crypto_error_text)?.text = data.errorMessage
        cryptoView = view
        addView(view)
    }

    /** The state's text: encrypted or not, and what the provider says of the signature; 0 for none. */
    private fun cryptoStatus(data: DecryptedData): Int {
        // With no decryption result, the status is hidden even when a signature result exists.
        val decryption = data.decryptionResult ?: return 0
        val encrypted = decryption.result != OpenPgpDecryptionResult.RESULT_NOT_ENCRYPTED
        // A missing signature result counts as no signature. For example, an encrypted message
        // whose signer's key is missing maps to crypto_msg_encrypted_sign_unknown. Confirmed and
        // unconfirmed keys both count as verified, and any other result falls to the sign-error
        // texts.
        return when (data.signatureResult?.result ?: OpenPgpSignatureResult.RESULT_NO_SIGNATURE) {
            OpenPgpSignatureResult.RESULT_NO_SIGNATURE ->
                if (encrypted) StringResources.crypto_msg_encrypted_unsigned else StringResources.crypto_msg_unencrypted_sign_error
            OpenPgpSignatureResult.RESULT_KEY_MISSING ->
                if (encrypted) StringResources.crypto_msg_encrypted_sign_unknown else StringResources.crypto_msg_unencrypted_sign_unknown
            OpenPgpSignatureResult.RESULT_VALID_KEY_CONFIRMED, OpenPgpSignatureResult.RESULT_VALID_KEY_UNCONFIRMED ->
                if (encrypted) StringResources.crypto_msg_encrypted_sign_verified else StringResources.crypto_msg_unencrypted_sign_verified
            else -> if (encrypted) StringResources.crypto_msg_encrypted_sign_error else StringResources.crypto_msg_unencrypted_sign_error
        }
    }

    fun displayMessage(message: Message) {
        // A message without a subject shows an empty subject.
        subjectView.text = message.subject.orEmpty()
        fromView.text = names(message.from)
        toView.text = names(message.getRecipients(Message.RecipientType.TO))
        val cc = names(message.getRecipients(Message.RecipientType.CC))
        ccView.text = cc
        // The CC row is shown only when the message has CC recipients.
        ccView.visibility = if (cc.isEmpty()) GONE else VISIBLE
        // Falls back to the received date; when both dates are null the date row is left empty.
        val date = message.sentDate ?: message.receivedDate
        dateView.text = if (date == null) "" else DateUtils.formatDateTime(
            context, date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )
        containerView.displayMessage(message)
    }

    /**
     * Null gives an empty string. InternetAddress entries use toUnicodeString, so non-ASCII names
     * appear readable, other Address types use toString, and entries are joined with ", ".
     */
    private fun names(addresses: Array<javax.mail.Address>?): String =
        addresses.orEmpty().joinToString(", ") { (it as? InternetAddress)?.toUnicodeString() ?: it.toString() }
}
