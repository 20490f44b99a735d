/*
 * Koin definition function that resolves the Android Context from the scope and passes it to
 * ContextProvider.create, ignoring the parameters holder.
 */
package app.dorlelor.cache

import android.content.Context
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object ContextFactory : (Scope2, ModuleScope) -> Any {
    override fun invoke(scope: Scope2, it: ModuleScope): Any = ContextProvider.create(scope.get<Context>())
}
