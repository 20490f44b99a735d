package app.provider3

import app.definition.InstanceDefinition
import app.scope.Scope

/**
 * Keeps no instance of its own; every create call defers to get.
 */
class ScopedProvider<T>(
    definition: InstanceDefinition<T>
) : ProviderBase<T>(definition) {

    override fun create(context: Scope): T = get(context)

}
