package app.trust

import java.security.KeyStore

/**
 * The server certificates the user accepted, kept in a key store file (from [fileProvider]) under
 * "host:port" aliases; PinningTrustManager trusts a server whose certificate is stored here.
 */
class AccountStore(private val fileProvider: CertFileProvider) {
    /** Loaded on first use; null when the file can't be read as a key store. */
    val keyStore: Lazy<KeyStore?> = lazy {
        runCatching {
            KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                val file = fileProvider.getFile()
                if (file.exists()) file.inputStream().use { load(it, CharArray(0)) } else load(null, null)
            }
        }.getOrNull()
    }

    /** Forgets the certificate stored for [host] and [port] and writes the key store file back. */
    @Synchronized
    fun deleteCertificate(port: Int, host: String) {
        val store = keyStore.value ?: return
        store.deleteEntry(aliasFor(port, host))
        fileProvider.getFile().outputStream().use { store.store(it, CharArray(0)) }
    }

    companion object {
        fun aliasFor(port: Int, host: String): String = "$host:$port"
    }
}
