package app.jobs

import android.content.Context
import androidx.work.WorkerParameters
import app.di2.AccountRepository
import email.home.allmail.launcher.job.MailSyncWorker
import scheduledpkg.ModuleScope
import servicepkg.Scope2
import sharedpkg.PreferenceStore

object MailSyncWorkerFactory : Function2<Scope2, ModuleScope, MailSyncWorker> {
    override fun invoke(scope: Scope2, module: ModuleScope): MailSyncWorker {
        // WorkerParameters must be the first definition parameter; AppWorkerFactory passes them
        // when WorkManager asks for this worker.
        val parameters: WorkerParameters = module.get(0, WorkerParameters::class)
        return MailSyncWorker(
            scope.get<PreferenceStore>(),
            scope.get<AccountRepository>(),
            scope.get<Context>(),
            parameters,
        )
    }
}
