package mail.preview

import scheduledpkg.ModuleScope
import servicepkg.Scope2

/**
 * Both the scope and the parameters are ignored. Each call builds a new FileNameResolver.
 */
object FileNameResolverFactory : (Scope2, ModuleScope) -> FileNameResolver {
    override fun invoke(scope: Scope2, params: ModuleScope): FileNameResolver = FileNameResolver()
}
