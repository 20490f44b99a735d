package app.jobs

import androidx.work.Configuration
import androidx.work.WorkerFactory

class WorkConfigurationProvider(
    val workerFactory: WorkerFactory,
) : Configuration.Provider {
    /**
     * Each call builds a new Configuration that creates workers through workerFactory. WorkManager's
     * JobScheduler ids start at 1000, so the app's own job ids (PermanentJobService's 0) stay free.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).setJobSchedulerJobIdRange(1000, Int.MAX_VALUE).build()
}
