/*
 * Builds WorkManager workers by looking up the named worker class in the global Koin container,
 * passing along the WorkerParameters; a class that Koin has no definition for yields null.
 */
package app.jobs

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class AppWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        // An unknown class name makes Class.forName throw; returning null lets WorkManager use its default creation.
        val workerClass = try {
            Class.forName(workerClassName).kotlin
        } catch (e: ClassNotFoundException) {
            return null
        }
        // Koin must already be started when WorkManager asks for a worker; the WorkerParameters
        // become the only parameter, which MailSyncWorkerFactory reads at index 0.
        return GlobalContext.get()
            .getOrNull(workerClass) { parametersOf(workerParameters) }
    }
}
