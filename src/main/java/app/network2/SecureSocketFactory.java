/*
 * Supplies TLS sockets to the Apache HTTP client from two factories. One is built from a TLS
 * context whose only trust manager is the pinning manager for port 443 of the named server. The
 * other is the library's default SSL factory, set to strict hostname checks. New sockets and
 * sockets layered over an existing connection come from the first; connecting and isSecure go
 * through the second. A layered socket is handed to the SocketVerifier before it is returned, so
 * anything verify throws reaches the caller instead of the socket.
 */
package app.network2;

import app.trust.PinningTrustManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpParams;

public final class SecureSocketFactory implements LayeredSocketFactory {
    public final org.apache.http.conn.ssl.SSLSocketFactory compat;
    public final SSLSocketFactory sockFactory;
    public final SocketVerifier verifier;

    public SecureSocketFactory(PinningTrustManager verifier, SocketVerifier verifier2, String serverName) throws NoSuchAlgorithmException, KeyManagementException {
        this.verifier = verifier2;
        SSLContext context = SSLContext.getInstance("TLS");
        // Trust manager for the HTTPS port of the given server.
        context.init(null, new TrustManager[]{verifier.getHostManager(443, serverName)}, null);
        this.sockFactory = context.getSocketFactory();
        this.compat = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
        this.compat.setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
    }

    @Override
    public final Socket createSocket(Socket plain, String host, int port, boolean autoClose) throws IOException {
        SSLSocket ssl = (SSLSocket) this.sockFactory.createSocket(plain, host, port, autoClose);
        // The check runs after TLS is wrapped around the plain socket and before the caller can
        // use it, with the host name the caller asked for.
        this.verifier.verify(this.sockFactory, ssl, host);
        return ssl;
    }

    @Override
    public final Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
        // Connecting goes through the default factory, which uses the strict hostname verifier set
        // in the constructor.
        return this.compat.connectSocket(sock, host, port, localAddress, localPort, params);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return this.sockFactory.createSocket();
    }

    @Override
    public final boolean isSecure(Socket sock) throws IllegalArgumentException {
        return this.compat.isSecure(sock);
    }
}
