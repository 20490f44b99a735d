package ftp.client

import challenge.ChallengeSource
import com.sun.mail.imap.IMAPStore
import java.util.Properties
import javax.mail.AuthenticationFailedException
import javax.mail.Session
import javax.net.SocketFactory
import net.jalvovia.ContentTypeException
import net.jalvovia.Qualifier

/**
 * The IMAP store of one account: keeps one JavaMail connection to the incoming server named by
 * [settings], logged in with the password or, for XOAUTH2, with the access token of [oauth].
 */
class TransportConfig(
    private val settings: Qualifier,
    private val config: ClientInfo,
    private val socketFactory: SocketFactory?,
    private val oauth: ChallengeSource?
) {
    private var store: IMAPStore? = null

    /** The connected store; a dropped connection is opened again. */
    @Synchronized
    fun connect(): IMAPStore {
        store?.takeIf { it.isConnected }?.let { return it }
        val protocol = if (settings.scheme == "SSL_TLS") "imaps" else "imap"
        val session = Session.getInstance(mailProperties(protocol, settings, socketFactory))
        val imapStore = session.getStore(protocol) as IMAPStore
        login(settings, oauth) { secret -> imapStore.connect(settings.host, settings.port, config.user(), secret) }
        store = imapStore
        return imapStore
    }

    @Synchronized
    fun close() {
        store?.close()
        store = null
    }
}

/** JavaMail settings for [protocol] from the server settings: timeouts, STARTTLS, socket factory, XOAUTH2. */
internal fun mailProperties(protocol: String, settings: Qualifier, socketFactory: SocketFactory?): Properties {
    val props = Properties()
    props.setProperty("mail.$protocol.connectiontimeout", settings.timeout.toString())
    props.setProperty("mail.$protocol.timeout", settings.timeout.toString())
    if (settings.scheme == "STARTTLS") {
        props.setProperty("mail.$protocol.starttls.enable", "true")
        props.setProperty("mail.$protocol.starttls.required", "true")
    }
    if (socketFactory != null) props["mail.$protocol.ssl.socketFactory"] = socketFactory
    if (settings.authType != "NONE") props.setProperty("mail.$protocol.auth", "true")
    if (settings.authType == "XOAUTH2") props.setProperty("mail.$protocol.auth.mechanisms", "XOAUTH2")
    return props
}

/**
 * Logs in with the password, or with an access token for XOAUTH2. A refused login throws
 * [ContentTypeException]; a refused token is dropped first, so the next try fetches a new one.
 */
internal fun login(settings: Qualifier, oauth: ChallengeSource?, connect: (String?) -> Unit) {
    val xoauth = settings.authType == "XOAUTH2"
    val secret = if (xoauth && oauth != null) oauth.fetch() else settings.password
    try {
        connect(secret)
    } catch (e: AuthenticationFailedException) {
        if (xoauth) oauth?.cancel()
        throw ContentTypeException(e.message ?: "Authentication failed", e)
    }
}
