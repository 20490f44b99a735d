/*
 * Koin definition function that wraps the MailApi resolved from the scope in a new MailService and
 * ignores definition parameters.
 */
package app.auth.login

import backendimpl.MailApi
import backendimpl.MailService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceFactory : Function2<Scope, ParametersHolder, MailService> {
    override fun invoke(s: Scope, p: ParametersHolder): MailService {
        val api = s.get<MailApi>()
        return MailService(api)
    }
}
