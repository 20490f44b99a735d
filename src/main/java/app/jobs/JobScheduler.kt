/*
 * Reschedules mail sync by cancelling all work tagged MailSync, then scheduling one sync job for
 * each account from AccountRepository.
 */
package app.jobs

import androidx.work.WorkManager
import app.di2.AccountRepository
import app.logging.ErrorReporter

class JobScheduler(
    val workManager: WorkManager,
    val jobs: AccountRepository,
    val syncJob: MailSyncJob,
) {
    fun scheduleAll() {
        ErrorReporter.logger.info("scheduling all jobs")

        ErrorReporter.logger.info("canceling mail sync job")
        // Runs before the scheduling loop so that MailSync work from earlier runs is cleared
        // first.
        workManager.cancelAllWorkByTag("MailSync")

        jobs.getAccounts().forEach { account -> syncJob.schedule(account) }
    }
}
