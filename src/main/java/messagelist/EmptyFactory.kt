package messagelist

import app.di.ParametersHolder
import servicepkg.Scope2

/**
 * Each call builds a new OutboxResolver, and nothing is resolved from scope.
 */
val EmptyFactory = { scope: Scope2, holder: ParametersHolder ->
    OutboxResolver()
}
