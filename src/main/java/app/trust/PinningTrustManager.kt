/*
 * Checks server certificates per host and port, first with the platform's default X509 trust
 * manager plus a hostname check, then by comparing the leaf certificate with one stored for that
 * endpoint in the account store's key store. initDefaultTrustManager must run before any check,
 * because every per-endpoint manager forwards to the shared delegate. getHostManager creates those
 * managers on first use and caches them.
 */
package app.trust

import app.core.Log2
import net.jalvovia.CertificateMismatchException
import org.apache.hc.client5.http.ssl.DefaultHostnameVerifier
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLException
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PinningTrustManager(val store: AccountStore) {
    lateinit var delegate: X509TrustManager
    val hostManagers = HashMap<String, PinnedHostTrustManager>()

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun initDefaultTrustManager() {
        val factory: TrustManagerFactory
        factory = TrustManagerFactory.getInstance("X509")
        // A null KeyStore makes the factory use the platform's default trust anchors.
        factory.init(null as KeyStore?)

        // The first X509TrustManager found is used; if none is returned, delegate stays unset and
        // any later check throws UninitializedPropertyAccessException.
        for (x509 in factory.trustManagers ?: return) {
            if (x509 is X509TrustManager) {
                delegate = x509
                return
            }
        }

    }

    fun getHostManager(port: Int, host: String): PinnedHostTrustManager {
        // Host and port form the cache key, so host h on port 993 maps to "h:993" and every later
        // request for that pair reuses the same manager.
        val key = "$host:$port"
        val hostManager: PinnedHostTrustManager
        if (hostManagers.containsKey(key)) {
            hostManager = hostManagers[key]!!
        } else {
            hostManager = PinnedHostTrustManager(host, port)
            hostManagers[key] = hostManager
        }

        return hostManager
    }


    inner class PinnedHostTrustManager(val host: String, val port: Int) : X509TrustManager {
        val hostnameVerifier = DefaultHostnameVerifier()

        @Throws(CertificateException::class)
        override fun checkClientTrusted(certificates: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(certificates, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(certificates: Array<X509Certificate>, authType: String) {
            var matched = false
            var error: Exception
            // The first entry is treated as the server's own certificate; an empty array fails
            // here before any validation.
            val certificate = certificates[0]
            try {
                // Both checks must pass for an immediate return; the verifier reports a name
                // mismatch as an SSLException, which is why that type is caught as well.
                delegate.checkServerTrusted(certificates, authType)
                hostnameVerifier.verify(host, certificate)
                return
            } catch (certificateException: CertificateException) {
                error = certificateException
            } catch (sslException: SSLException) {
                error = sslException
            }

            // Fall back to a certificate stored for this host and port
            synchronized(store) {
                // A null key store value means nothing is stored, so the method falls through to
                // the mismatch exception.
                val keyStoreOpt = store.keyStore.value
                if (keyStoreOpt != null) {
                    try {
                        val cert = keyStoreOpt.getCertificate(AccountStore.aliasFor(port, host))
                        if (cert == null) {
                            Log2.verbose("Couldn't find a stored certificate for %s:%d", *arrayOf<Any?>(host, port))
                        } else if (cert != certificates[0]) {
                            Log2.verbose("Stored certificate for %s:%d doesn't match.\nExpected:\n%s\nActual:\n%s", *arrayOf<Any?>(host, port, cert, certificates[0]))
                        } else {
                            Log2.verbose("Stored certificate for %s:%d matches the server certificate", *arrayOf<Any?>(host, port))
                            matched = true
                        }
                    } catch (keyStoreException: KeyStoreException) {
                        // A read error counts as no match.
                        Log2.warnException(keyStoreException, "Error reading from KeyStore")
                    }
                }
            }

            if (!matched) {
                // The original validation error is kept as the cause and its message reused,
                // together with the presented chain.
                throw CertificateMismatchException(error.message, certificates, error)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }
}
