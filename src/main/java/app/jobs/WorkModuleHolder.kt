package app.jobs

import androidx.work.WorkManager
import androidx.work.WorkerFactory
import email.home.allmail.launcher.job.MailSyncWorker
import org.koin.dsl.module

/**
 * Dependency module for background work: WorkManager setup, the job scheduler and mail sync.
 * (Koin's single/factory DSL; all in the root scope, without qualifier.)
 */
object WorkModuleHolder {
    val workModule =
        module {
            single<WorkConfigurationProvider>(definition = WorkerFactoryFactory)
            single<WorkerFactory>(definition = WorkerFactoryProvider)
            single<WorkManager>(definition = WorkManagerProvider)
            single<JobScheduler>(definition = JobSchedulerFactory)
            factory<MailSyncJob>(definition = MailSyncFactory)
            factory<MailSyncWorker>(definition = MailSyncWorkerFactory)
        }
}
