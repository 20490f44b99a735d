/*
 * Builds a RemoteBackend for each account from four parts: the account's id, a credential handler
 * from the provider factory, an ObjectRegistry over the incoming server, and a ServerTransport
 * over the outgoing server. The last two share the storage given to this mapper, and each call
 * assembles new registry and transport objects.
 */
package app.auth.login

import account.backend.BackendFactory
import ads.nativead.TextPart
import app.di2.Account2
import auth.CredentialProviderFactory
import backend.BackendModule
import app.data.ObjectRegistry
import remote.RemoteBackend
import transport.ServerTransport

/**
 * Creates [BackendModule] implementations for accounts.
 */
class AuthRequestMapper(
  val credentialProvider: CredentialProviderFactory,
  val storage: TextPart
) : BackendFactory {

  override fun createBackend(account: Account2): BackendModule {
    val clientInfo = account.id
    val securityHandler = credentialProvider.create(account)
    val globalFactory = account.incomingServer
    val factoryLoader = ObjectRegistry(globalFactory, storage)
    val loggerFactory = account.outgoingServer
    val logger = ServerTransport(loggerFactory, storage, null)
    return RemoteBackend(
      clientInfo,
      securityHandler,
      factoryLoader,
      logger
    )
  }
}
