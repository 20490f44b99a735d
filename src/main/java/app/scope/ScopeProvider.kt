/*
 * Lets an implementer expose the Koin Scope that its dependencies are resolved from.
 */
package app.scope

import org.koin.core.scope.Scope

interface ScopeProvider {
    fun getScope(): Scope
}
