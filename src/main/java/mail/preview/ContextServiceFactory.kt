/*
 * Koin factory that fetches the unqualified Context from the scope and wraps it in a new
 * ContextService; a non-Context instance throws ClassCastException.
 */
package mail.preview

import android.content.Context
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object ContextServiceFactory : (Scope2, ModuleScope) -> ContextService {
    override fun invoke(scope: Scope2, params: ModuleScope): ContextService {
        val rawContext = scope.get<Any>(Context::class, null, null)
        val androidContext = rawContext as Context
        return ContextService(androidContext)
    }
}
