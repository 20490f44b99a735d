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
    ): ListenableWorker {
        // An unknown class name makes Class.forName throw instead of returning null.
        val workerClass = Class.forName(workerClassName).kotlin
        // MailSyncWorkerFactory reads the WorkerParameters passed here at index 0.
        return GlobalContext.get()
            .get(workerClass) { parametersOf(workerParameters) }
    }
}
