package messagelist

import org.koin.core.parameter.ParametersHolder
import servicepkg.Scope2

/**
 * Each call builds a new OutboxResolver, and nothing is resolved from scope.
 */
val EmptyFactory = { scope: Scope2, holder: ParametersHolder ->
    OutboxResolver()
}
