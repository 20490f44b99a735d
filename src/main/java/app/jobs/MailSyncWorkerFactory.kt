/*
 * Koin definition that builds a MailSyncWorker from the PreferenceStore, AccountRepository and
 * Context in the scope, plus the WorkerParameters supplied by the caller.
 */
package app.jobs

import android.content.Context
import androidx.work.WorkerParameters
import app.di2.AccountRepository
import email.home.allmail.launcher.job.MailSyncWorker
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2
import sharedpkg.PreferenceStore

object MailSyncWorkerFactory : Function2<Scope2, ModuleScope, MailSyncWorker> {
    override fun invoke(scope: Scope2, module: ModuleScope): MailSyncWorker {
        // AppWorkerFactory passes the WorkerParameters as the only parameter, which places them at
        // index 0.
        val parameters: WorkerParameters = module.elementAt(0, WorkerParameters::class)
        return MailSyncWorker(
            scope.get<PreferenceStore>(),
            scope.get<AccountRepository>(),
            scope.get<Context>(),
            parameters,
        )
    }
}
