package messagelist

import app.dorlelor.cache.ThreadScope
import app.di.ParametersHolder
import app.di2.AccountRepository
import servicepkg.Scope2

/**
 * Each dependency is resolved from scope, in the order of MessageListDependencies' constructor
 * arguments.
 */
val ContainerFactory = { scope: Scope2, holder: ParametersHolder ->
    MessageListDependencies(
        scope.get<AccountProvider>(),
        scope.get<AccountRepository>(),
        scope.get<ThreadScope>()
    )
}
