package app.network2

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/** Prepares a freshly wrapped TLS socket for [host] before any caller uses it (SecureSocketFactory.createSocket). */
fun interface SocketVerifier {
    fun verify(factory: SSLSocketFactory, socket: SSLSocket, host: String)
}
