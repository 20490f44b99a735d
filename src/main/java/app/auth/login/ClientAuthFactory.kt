/*
 * Gives Koin a SocketVerifier that wraps a reference to the top-level verifySocket function; the
 * scope and parameters are not used.
 */
package app.auth.login

import app.network2.SocketVerifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import socket.verifySocket

object ClientAuthFactory : (Scope, ParametersHolder) -> SocketVerifier {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SocketVerifier {
        return SocketVerifier(::verifySocket)
    }
}
