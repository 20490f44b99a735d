/*
 * Koin definition that builds JobScheduler from the scope's WorkManager, AccountRepository and
 * MailSyncJob and ignores the parameters; it is registered as single, so it is built once.
 */
package app.jobs

import app.di2.AccountRepository
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object JobSchedulerFactory : Function2<Scope2, ModuleScope, JobScheduler> {
    override fun invoke(scope: Scope2, module: ModuleScope): JobScheduler =
        JobScheduler(
            workManager = scope.get(),
            jobs = scope.get<AccountRepository>(),
            syncJob = scope.get<MailSyncJob>(),
        )
}
