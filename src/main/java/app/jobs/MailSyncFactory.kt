/*
 * Koin definition that builds a new MailSyncJob on each request from the scope's WorkManager and
 * Clock.
 */
package app.jobs

import app.di2.Clock
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object MailSyncFactory : Function2<Scope2, ModuleScope, MailSyncJob> {
    override fun invoke(scope: Scope2, module: ModuleScope): MailSyncJob =
        MailSyncJob(workManager = scope.get(), clock = scope.get<Clock>())
}
