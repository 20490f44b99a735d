package app.jobs

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.di2.Account2
import app.di2.Clock
import email.home.allmail.launcher.job.MailSyncWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic background sync of an account: one unique periodic MailSyncWorker per
 * account (tagged "MailSync"), run when a network is connected and retried with a growing delay.
 */
class MailSyncJob(
    val workManager: WorkManager,
    val clock: Clock,
) {
    fun schedule(account: Account2) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .build()
        val request = PeriodicWorkRequestBuilder<MailSyncWorker>(SYNC_INTERVAL_MINUTES, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
            .setInputData(Data.Builder().putString(MailSyncWorker.EXTRA_ACCOUNT_UUID, account.uuid).build())
            .addTag("MailSync")
            .build()
        workManager.enqueueUniquePeriodicWork("MailSync:" + account.uuid, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    companion object {
        /** The shortest interval WorkManager allows, also the shortest mail check frequency the app offers. */
        const val SYNC_INTERVAL_MINUTES = 15L
    }
}
