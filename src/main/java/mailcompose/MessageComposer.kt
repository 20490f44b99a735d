package mailcompose

import android.content.Context
import android.content.Intent
import app.di2.Account2
import email.home.allmail.launcher.activity.MessageComposeActivity
import mailref.MessageReference
import org.openintents.openpgp.OpenPgpDecryptionResult

/** Opens the compose screen for a new message or an answer to one. */
object MessageComposer {

    /** Reply (or reply all) to the referenced message; the decryption result lets an encrypted original be quoted. */
    @JvmStatic
    fun launch(
        context: Context,
        messageReference: MessageReference,
        replyAll: Boolean,
        decryptionResult: OpenPgpDecryptionResult?
    ) {
        val intent = Intent(context, MessageComposeActivity::class.java)
        intent.putExtra(MessageComposeActivity.EXTRA_MESSAGE_REFERENCE, messageReference.toIdentityString())
        intent.putExtra(MessageComposeActivity.EXTRA_MESSAGE_DECRYPTION_RESULT, decryptionResult)
        intent.action = if (replyAll) MessageComposeActivity.ACTION_REPLY_ALL else MessageComposeActivity.ACTION_REPLY
        context.startActivity(intent)
    }

    /** A new message from the account, in the form MainActivity opens it. */
    @JvmStatic
    fun launchCompose(context: Context, account: Account2) {
        val intent = Intent(context, MessageComposeActivity::class.java)
        intent.putExtra(MessageComposeActivity.EXTRA_ACCOUNT, account.accountId)
        intent.action = MessageComposeActivity.ACTION_COMPOSE
        context.startActivity(intent)
    }
}
