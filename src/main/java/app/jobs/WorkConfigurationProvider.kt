package app.jobs

import androidx.work.Configuration
import androidx.work.WorkerFactory

class WorkConfigurationProvider(
    val workerFactory: WorkerFactory,
) : Configuration.Provider {
    /**
     * Each call builds a new Configuration that creates workers through workerFactory.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()
}
