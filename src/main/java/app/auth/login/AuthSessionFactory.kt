/*
 * Builds a Backend for each account. It fetches the account's storage, wraps the account's
 * incoming server settings in a SecureConnection with the pinning trust manager and socket
 * verifier, and returns a TransportPriority built from the uuid, storage and connection.
 */
package app.auth.login

import app.di2.Account2
import account.backend.BackendFactory
import androidx.navigation.ui.QQQq_2
import app.network2.SecureConnection
import app.network2.SocketVerifier
import app.trust.PinningTrustManager
import backend.Backend
import app.dorlelor.cache.FolderRepository
import storagepkg.StorageProvider
import transport.TransportPriority

class AuthSessionFactory(
    private val accountResolver: StorageProvider,
    private val authConfig: PinningTrustManager,
    private val httpClient: SocketVerifier,
    private val sessionFactory: FolderRepository,
) : BackendFactory {
    override fun createBackend(account: Account2): Backend {
        // Despite the names, settings holds the account uuid and uid holds the incoming server
        // settings.
        val settings = account.uuid
        val accountMeta = accountResolver.getStorage(account)
        val uid = account.incomingServerSettings
        val credentialSource = QQQq_2(4, account, this)
        val credentialService = SecureConnection(
            authConfig,
            httpClient,
            uid,
            credentialSource,
        )
        return TransportPriority(
            settings,
            accountMeta,
            credentialService,
        )
    }
}
