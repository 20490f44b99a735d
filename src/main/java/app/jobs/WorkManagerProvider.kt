/*
 * Koin definition that returns WorkManager.getInstance for the Context found in the scope and
 * ignores the parameters.
 */
package app.jobs

import android.content.Context
import androidx.work.WorkManager
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object WorkManagerProvider : Function2<Scope2, ModuleScope, WorkManager> {
    override fun invoke(scope: Scope2, module: ModuleScope): WorkManager =
        WorkManager.getInstance(scope.get<Context>())
}
