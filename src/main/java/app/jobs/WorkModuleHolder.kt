package app.jobs

import androidx.work.WorkManager
import androidx.work.WorkerFactory
import app.analytics.ModuleDsl
import definitions.InstanceDefinition
import definitions.InstanceKind
import email.home.allmail.launcher.job.MailSyncWorker
import instances.InstanceFactory
import qualifiers.Qualifiers
import setup.SdkSetup

/**
 * Dependency module for background work: WorkManager setup, the job scheduler and mail sync.
 */
object WorkModuleHolder {
    val workModule =
        ModuleDsl.module {
            // Every definition in this module is registered under this one qualifier.
            val scopeQualifier = Qualifiers.mailSync
            // Singletons are registered in the module and also queued for eager creation when the module asks for it.
            val configurationProvider =
                InstanceFactory.registerSingle(
                    InstanceDefinition(
                        scopeQualifier,
                        WorkConfigurationProvider::class,
                        null,
                        WorkerFactoryFactory,
                        InstanceKind.Singleton,
                    ),
                    this,
                )
            if (createdAtStart) {
                eagerInstances.add(configurationProvider)
            }
            // Bound to the WorkerFactory type, which is what WorkerFactoryFactory asks the scope
            // for.
            val workerFactory =
                InstanceFactory.registerSingle(
                    InstanceDefinition(
                        scopeQualifier,
                        WorkerFactory::class,
                        null,
                        WorkerFactoryProvider,
                        InstanceKind.Singleton,
                    ),
                    this,
                )
            if (createdAtStart) {
                eagerInstances.add(workerFactory)
            }
            // WorkManagerProvider resolves a Context from the scope, so one must be registered.
            val workManager =
                InstanceFactory.registerSingle(
                    InstanceDefinition(
                        scopeQualifier,
                        WorkManager::class,
                        null,
                        WorkManagerProvider,
                        InstanceKind.Singleton,
                    ),
                    this,
                )
            if (createdAtStart) {
                eagerInstances.add(workManager)
            }
            // Needs WorkManager, AccountRepository and MailSyncJob resolvable when first created.
            val jobScheduler =
                InstanceFactory.registerSingle(
                    InstanceDefinition(
                        scopeQualifier,
                        JobScheduler::class,
                        null,
                        JobSchedulerFactory,
                        InstanceKind.Singleton,
                    ),
                    this,
                )
            if (createdAtStart) {
                eagerInstances.add(jobScheduler)
            }
            // Factory kind: each resolution builds a new MailSyncJob rather than sharing one.
            SdkSetup.registerWrappedListener(
                InstanceDefinition(
                    scopeQualifier,
                    MailSyncJob::class,
                    null,
                    MailSyncFactory,
                    InstanceKind.Factory,
                ),
                this,
            )
            // Registered under MailSyncWorker's own class because AppWorkerFactory looks workers
            // up by the class name WorkManager supplies.
            SdkSetup.registerWrappedListener(
                InstanceDefinition(
                    scopeQualifier,
                    MailSyncWorker::class,
                    null,
                    MailSyncWorkerFactory,
                    InstanceKind.Factory,
                ),
                this,
            )
        }
}
