package email.home.allmail.launcher.activity

import android.content.ContentValues
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import account.backend.BackendRegistry
import app.di2.Account2
import app.dorlelor.cache.MessageStoreFactory
import app.eventlog.EventLogger
import app.notification2.SendStatusNotifier
import mailref.MessageReference
import org.koin.core.context.GlobalContext
import java.util.UUID
import javax.mail.Message
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

/**
 * Sends one composed message in the background: the message waits in the account's outbox while
 * the backend hands it to the server, and the progress and the result are shown as notifications
 * (a failed send opens the message again from there).
 */
class MessageComposeLauncher(@JvmField val sendTask: SendTask) {

    /** What a deferred send callback holds on to. */
    class ComposeTaskWrapper(@JvmField val launcher: MessageComposeLauncher)

    /** The send itself; [target] is the compose screen that started it, whose [MessageComposeActivity.pending] it is. */
    class SendTask(
        @JvmField val context: Context,
        @JvmField val target: MessageComposeActivity,
        private val account: Account2,
        private val message: MimeMessage,
    ) : AsyncTask<Void, Int, Boolean>() {
        @JvmField val handler = Handler(Looper.getMainLooper())
        private val uid = LOCAL_UID_PREFIX + UUID.randomUUID()

        /** The outbox copy, named as the failure notification hands it to the compose screen. */
        val messageReference: String? = account.outboxFolderId?.let { MessageReference(account.uuid, it, uid).toIdentityString() }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: Void?): Boolean {
            val koin = GlobalContext.get()
            val store = koin.get<MessageStoreFactory>(MessageStoreFactory::class).getLocalStore(account)
            val outbox = account.outboxFolderId
            return try {
                @Suppress("DEPRECATION")
                publishProgress(10)
                if (outbox != null) store.saveMessage(outbox, uid, envelopeOf(message))
                @Suppress("DEPRECATION")
                publishProgress(50)
                koin.get<BackendRegistry>(BackendRegistry::class).getBackend(account).sendMessage(message)
                if (outbox != null) store.deleteMessages(outbox, listOf(uid))
                @Suppress("DEPRECATION")
                publishProgress(100)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                if (outbox != null) store.notifyFoldersChanged() // the outbox holds it now: the folder list shows it
                false
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onProgressUpdate(vararg values: Int?) {
            SendStatusNotifier.getInstance(context).updateProgress(values[0] ?: 0)
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: Boolean) {
            handler.removeCallbacksAndMessages(null)
            target.pending = null
            val notifier = SendStatusNotifier.getInstance(context)
            notifier.messageReference = messageReference
            EventLogger.logEvent(null, if (result) "send_success" else "send_fail_notishow")
            notifier.showResult(result)
        }
    }

    companion object {
        private const val LOCAL_UID_PREFIX = "local:"

        /** Starts sending [message] from [account]; the screen keeps the running send as its pending one. */
        @JvmStatic
        fun send(activity: MessageComposeActivity, account: Account2, message: MimeMessage): MessageComposeLauncher {
            val launcher = MessageComposeLauncher(SendTask(activity.applicationContext, activity, account, message))
            activity.pending = launcher
            @Suppress("DEPRECATION")
            launcher.sendTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            return launcher
        }

        @JvmStatic
        fun envelopeOf(message: MimeMessage): ContentValues {
            val values = ContentValues()
            values.put("subject", message.subject)
            values.put("sender_list", message.from?.let { InternetAddress.toString(it) })
            values.put("to_list", message.getRecipients(Message.RecipientType.TO)?.let { InternetAddress.toString(it) })
            values.put("cc_list", message.getRecipients(Message.RecipientType.CC)?.let { InternetAddress.toString(it) })
            values.put("bcc_list", message.getRecipients(Message.RecipientType.BCC)?.let { InternetAddress.toString(it) })
            values.put("date", message.sentDate?.time)
            values.put("read", 1)
            values.put("source", java.io.ByteArrayOutputStream().also { message.writeTo(it) }.toByteArray())
            return values
        }
    }
}
