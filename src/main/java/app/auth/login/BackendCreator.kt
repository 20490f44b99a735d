/*
 * Koin definition function that builds an AuthSessionFactory. It resolves the credentials, pinning
 * trust manager, socket verifier and folder repository from the given scope. Definition parameters
 * are ignored, so the result depends only on what the scope provides.
 */
package app.auth.login

import app.dorlelor.cache.Credentials
import app.dorlelor.cache.FolderRepository
import app.network2.SocketVerifier
import app.trust.PinningTrustManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BackendCreator : Function2<Scope, ParametersHolder, AuthSessionFactory> {
    override fun invoke(scope: Scope, unused: ParametersHolder): AuthSessionFactory {
        val credentials = scope.get<Credentials>()
        val trustManager = scope.get<PinningTrustManager>()
        val socketVerifier = scope.get<SocketVerifier>()
        val folderRepository = scope.get<FolderRepository>()
        return AuthSessionFactory(credentials, trustManager, socketVerifier, folderRepository)
    }
}
