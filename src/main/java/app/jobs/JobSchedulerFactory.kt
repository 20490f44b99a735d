package app.jobs

import app.di2.AccountRepository
import scheduledpkg.ModuleScope
import servicepkg.Scope2

object JobSchedulerFactory : Function2<Scope2, ModuleScope, JobScheduler> {
    /**
     * MailSyncJob is registered as a factory, so a fresh instance is resolved here.
     */
    override fun invoke(scope: Scope2, module: ModuleScope): JobScheduler =
        JobScheduler(
            workManager = scope.get(),
            jobs = scope.get<AccountRepository>(),
            syncJob = scope.get<MailSyncJob>(),
        )
}
