/*
 * Declares a Koin module that registers seven singletons, each built by a named factory object
 * passed as its definition; Koin creates each one on first request and then reuses it.
 */
package app.auth.login

import account.backend.BackendManager
import app.network2.SocketVerifier
import authstate.AuthStateRepository
import oauth.OAuthConfigurationProvider
import org.koin.core.module.Module
import org.koin.dsl.module

val authModule: Module = module {
    single<BackendManager>(definition = BackendManagerDefinition)
    // Its factory resolves all six constructor arguments by type from this container.
    single<LoginManager>(definition = AuthServiceFactory)
    single<OAuthConfigurationProvider>(definition = OAuthConfigurationDefinition)
    single<AuthStateRepository>(definition = AuthStateRepositoryDefinition)
    single<AuthRequestMapper>(definition = CredentialServiceFactory)
    single<AuthSessionFactory>(definition = AuthSessionFactoryDefinition)
    single<SocketVerifier>(definition = ClientAuthFactory)
}
