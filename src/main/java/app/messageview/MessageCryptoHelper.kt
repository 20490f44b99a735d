package app.messageview

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.header.MessageSource
import app.openpgp.PgpDataSource
import app.pgp.DecryptedData
import app.resources3.StringResources
import java.io.ByteArrayOutputStream
import javax.mail.Part
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMultipart
import org.openintents.openpgp.OpenPgpApiManager
import org.openintents.openpgp.OpenPgpDecryptionResult
import org.openintents.openpgp.OpenPgpError
import org.openintents.openpgp.OpenPgpSignatureResult
import org.openintents.openpgp.util.OpenPgpApi

/**
 * Decrypts or verifies a PGP/MIME message (multipart/encrypted, multipart/signed) through the
 * OpenPGP provider app named by the account ([provider], its package). Runs on a worker thread.
 */
class MessageCryptoHelper(private val context: Context, private val provider: String?) {

    /** [resultData] is what the provider's own screen gave back when it asked the user first. */
    @Suppress("DEPRECATION")
    fun process(message: Part, resultData: Intent?): DecryptedData {
        val signed = message.isMimeType("multipart/signed")
        // Without a provider a signed message is shown as it is; an encrypted one can't be.
        if (provider == null) {
            return if (signed) DecryptedData(message, null, null, null, null, null)
            else DecryptedData(null, null, null, null, DecryptedData.Failure.NO_PROVIDER, null)
        }
        val manager = OpenPgpApiManager(context)
        manager.setOpenPgpProvider(provider, null)
        val api = manager.openPgpApi ?: return DecryptedData(null, null, null, null, DecryptedData.Failure.ERROR,
            context.getString(StringResources.toast_openpgp_provider_error, manager.readableOpenPgpProviderName))
        val multipart = message.content as MimeMultipart
        val data = multipart.getBodyPart(if (signed) 0 else 1)
        val intent = resultData ?: Intent(OpenPgpApi.ACTION_DECRYPT_VERIFY)
        if (signed) {
            intent.putExtra(OpenPgpApi.EXTRA_DETACHED_SIGNATURE, multipart.getBodyPart(1).inputStream.readBytes())
        }
        val output = ByteArrayOutputStream()
        // a signature covers the signed part as sent; encrypted data is the armored body
        val source = PgpDataSource(!signed, MessageSource(data))
        val result = api.executeApi(intent, source, if (signed) null else output)
        return when (result.getIntExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_ERROR)) {
            OpenPgpApi.RESULT_CODE_SUCCESS -> DecryptedData(
                if (signed) data else MimeBodyPart(output.toByteArray().inputStream()),
                result.getParcelableExtra<OpenPgpDecryptionResult>(OpenPgpApi.RESULT_DECRYPTION),
                result.getParcelableExtra<OpenPgpSignatureResult>(OpenPgpApi.RESULT_SIGNATURE),
                null, null, null
            )
            OpenPgpApi.RESULT_CODE_USER_INTERACTION_REQUIRED -> DecryptedData(null, null, null,
                result.getParcelableExtra<PendingIntent>(OpenPgpApi.RESULT_INTENT), null, null)
            else -> DecryptedData(null, null, null, null, DecryptedData.Failure.ERROR,
                result.getParcelableExtra<OpenPgpError>(OpenPgpApi.RESULT_ERROR)?.message)
        }
    }
}
