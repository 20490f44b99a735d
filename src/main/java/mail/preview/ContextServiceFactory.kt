package mail.preview

import android.content.Context
import scheduledpkg.ModuleScope
import servicepkg.Scope2

object ContextServiceFactory : (Scope2, ModuleScope) -> ContextService {
    override fun invoke(scope: Scope2, params: ModuleScope): ContextService {
        // The Context is resolved without a qualifier or parameters. The cast throws if the scope
        // returns something other than a Context.
        val rawContext = scope.get(null, Context::class, null)
        val androidContext = rawContext as Context
        return ContextService(androidContext)
    }
}
