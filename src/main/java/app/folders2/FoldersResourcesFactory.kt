package app.folders2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FoldersResourcesFactory : Function2<Scope, ParametersHolder, FolderNameResolver> {
    /**
     * The Scope argument is ignored; every call builds a new resolver from the context's
     * resources.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FolderNameResolver {
        // The context is passed as the first definition parameter.
        val context = p2.component1<Context>()
        return FolderNameResolver(context.resources)
    }
}
