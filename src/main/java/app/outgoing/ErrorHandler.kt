package app.outgoing

import challenge.ChallengeSource
import ftp.client.login
import ftp.client.mailProperties
import javax.mail.Message
import javax.mail.Session
import javax.net.SocketFactory
import net.jalvovia.Qualifier

/**
 * The SMTP transport of one account: sends each message through the outgoing server named by
 * [settings], on a connection opened for that message.
 */
class ErrorHandler(
    private val settings: Qualifier,
    private val socketFactory: SocketFactory?,
    private val oauth: ChallengeSource?
) {
    fun sendMessage(message: Message) {
        val protocol = if (settings.scheme == "SSL_TLS") "smtps" else "smtp"
        val transport = Session.getInstance(mailProperties(protocol, settings, socketFactory)).getTransport(protocol)
        login(settings, oauth) { secret ->
            if (settings.authType == "NONE") {
                transport.connect(settings.host, settings.port, null, null)
            } else {
                transport.connect(settings.host, settings.port, settings.user, secret)
            }
        }
        try {
            message.saveChanges()
            transport.sendMessage(message, message.allRecipients)
        } finally {
            transport.close()
        }
    }
}
