/*
 * Koin definition building an AccountStore from a CertFileProvider resolved unqualified from the
 * given scope; the parameters holder is not used.
 */
package app.di2

import app.trust.AccountStore
import app.trust.CertFileProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinition : Function2<Scope, ParametersHolder, AccountStore> {
    override fun invoke(
        s: Scope,
        p: ParametersHolder
    ): AccountStore {
        return AccountStore(
            s.get<CertFileProvider>(
                null,
                null
            )
        )
    }
}
