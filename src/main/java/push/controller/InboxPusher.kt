package push.controller

import app.auth.login.AccountInfo
import app.di2.Account2
import challenge.ChallengeSource
import com.sun.mail.imap.IMAPFolder
import ftp.client.TransportConfig
import javax.mail.Folder
import javax.mail.event.MessageCountAdapter
import javax.mail.event.MessageCountEvent

/**
 * Keeps one IMAP IDLE connection on an account's inbox on its own thread and calls [onNewMail]
 * after the server reports new messages. A dropped connection is opened again after a pause.
 */
class InboxPusher(private val account: Account2, private val onNewMail: () -> Unit) {
    @Volatile
    private var stopped = false

    @Volatile
    private var folder: IMAPFolder? = null

    @Volatile
    private var newMail = false

    private val thread = Thread({ run() }, "push-" + account.id)

    fun start() = thread.start()

    fun destroy() {
        stopped = true
        try {
            folder?.store?.close()
        } catch (e: Exception) {
        }
        thread.interrupt()
    }

    private fun run() {
        while (!stopped) {
            try {
                // The connection is closed however this ends, also when stopped while it was being opened.
                TransportConfig(account.incomingServerSettings, AccountInfo(account), null, token()).connect().use { store ->
                    val inbox = store.getFolder("INBOX") as IMAPFolder
                    inbox.open(Folder.READ_ONLY)
                    folder = inbox
                    inbox.addMessageCountListener(object : MessageCountAdapter() {
                        override fun messagesAdded(e: MessageCountEvent) {
                            newMail = true
                        }
                    })
                    while (!stopped) {
                        inbox.idle(true)
                        if (newMail) {
                            newMail = false
                            onNewMail()
                        }
                    }
                }
            } catch (e: Exception) {
                if (!stopped) {
                    try {
                        Thread.sleep(RETRY_MILLIS)
                    } catch (interrupted: InterruptedException) {
                    }
                }
            }
        }
    }

    /** The account's XOAUTH2 token, for accounts signed in with one. */
    private fun token(): ChallengeSource? {
        val accessToken = account.accessToken ?: return null
        return object : ChallengeSource {
            override fun fetch(): String = accessToken

            override fun cancel() {
            }
        }
    }

    companion object {
        const val RETRY_MILLIS = 60_000L
    }
}
