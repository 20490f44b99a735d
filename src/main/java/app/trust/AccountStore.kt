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

    companion object {
        fun aliasFor(port: Int, host: String): String = "$host:$port"
    }
}
