/*
 * Builds AuthRequestMapper for Koin from the container's StorageProvider and ChannelOpener. Koin
 * throws if either one is not registered, and the parameters are not used.
 */
package app.auth.login

import ftp.client.ChannelOpener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storagepkg.StorageProvider

object CredentialServiceFactory : (Scope, ParametersHolder) -> AuthRequestMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthRequestMapper {
        return AuthRequestMapper(
            scope.get<StorageProvider>(),
            scope.get<ChannelOpener>()
        )
    }
}
