/*
 * Koin definition function that builds a MailboxController from the scope's AccountRepository and
 * MailboxRegistry, ignoring the parameters holder; each call constructs a new controller.
 */
package app.dorlelor.cache

import app.di2.AccountRepository
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object MailPresenterFactoryFactory : (Scope2, ModuleScope) -> MailboxController {
    override fun invoke(scope: Scope2, it: ModuleScope): MailboxController = MailboxController(
        accountProvider = scope.get<AccountRepository>(),
        mailboxProvider  = scope.get<MailboxRegistry>())
}
