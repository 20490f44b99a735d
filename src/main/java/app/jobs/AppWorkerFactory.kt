package app.jobs

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.analytics.AppUtils
import app.analytics.HmacKeyManager

class AppWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker {
        // An unknown class name makes Class.forName throw instead of returning null.
        val workerClass = Class.forName(workerClassName).kotlin
        // MailSyncWorkerFactory reads the WorkerParameters passed here at index 0.
        return HmacKeyManager.getKoin()
            .get(workerClass) { AppUtils.createWorkerParams(workerParameters) }
    }
}
