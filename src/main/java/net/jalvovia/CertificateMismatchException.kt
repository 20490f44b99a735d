package net.jalvovia

import java.security.cert.CertificateException
import java.security.cert.X509Certificate

/** A server certificate chain that neither the system nor the account's pinned certificates accept. */
class CertificateMismatchException(
    message: String?,
    val certificates: Array<X509Certificate>,
    cause: Throwable?
) : CertificateException(message, cause)
