/*
 * Koin definition that builds a ChangeLogManager from the scope's Context and the CoroutineScope
 * registered under the qualifier "AppCoroutineScope". The ParametersHolder is not read, and a
 * missing definition for either dependency makes the get call fail.
 */
package app.changelog

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import android.content.Context
import kotlinx.coroutines.CoroutineScope

object ChangeLogManagerDefinition : Function2<Scope, ParametersHolder, ChangeLogManager?> {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ChangeLogManager {
        val context = _this.get<Context>(Context::class, null, null)
        val scope = _this.get<CoroutineScope>(
            CoroutineScope::class,
            named("AppCoroutineScope"),
            null
        )
        return ChangeLogManager(context, scope)
    }
}
