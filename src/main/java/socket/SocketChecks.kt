package socket

import javax.net.ssl.SNIHostName
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/** Names [host] on the socket (SNI), so the server presents that host's certificate to the trust checks. */
fun verifySocket(factory: SSLSocketFactory, socket: SSLSocket, host: String) {
    val params = socket.sslParameters
    params.serverNames = listOf(SNIHostName(host))
    socket.sslParameters = params
}
