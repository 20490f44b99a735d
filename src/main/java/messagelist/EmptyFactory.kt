package messagelist

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Koin factory lambda that returns a new OutboxResolver on every call.
 */
val EmptyFactory = { scope: Scope2, holder: ParametersHolder ->
    OutboxResolver()
}
