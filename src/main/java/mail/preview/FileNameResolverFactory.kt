/*
 * Koin factory returning a fresh FileNameResolver per call; the scope and parameters are unused.
 */
package mail.preview

import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object FileNameResolverFactory : (Scope2, ModuleScope) -> FileNameResolver {
    override fun invoke(scope: Scope2, params: ModuleScope): FileNameResolver = FileNameResolver()
}
