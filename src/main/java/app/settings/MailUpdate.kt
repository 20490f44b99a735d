/*
 * Koin factory that builds a RealGeneralSettingsManager by resolving an AccountRepository and the
 * CoroutineScope registered as "AppCoroutineScope" from the scope; the ParametersHolder argument
 * is ignored.
 */
package app.settings

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.di2.AccountRepository

object MailUpdate : Lambda<RealGeneralSettingsManager>(2),
    (Scope, ParametersHolder) -> RealGeneralSettingsManager {
    override fun invoke(
        scope: Scope,
        event: ParametersHolder
    ): RealGeneralSettingsManager {
        val accountRepository: AccountRepository = scope.get()
        // The qualifier must match the registered name exactly, or Koin throws when resolving.
        val appScope: CoroutineScope = scope.get<CoroutineScope>(StringQualifier("AppCoroutineScope"))
        return RealGeneralSettingsManager(accountRepository, appScope)
    }
}
