/*
 * Koin provider whose create keeps no cache and simply defers to the base get.
 */
package app.provider3

import org.koin.core.definition.BeanDefinition as InstanceDefinition
import org.koin.core.scope.Scope

class ScopedProvider<T>(
    definition: InstanceDefinition<T>
) : ProviderBase<T>(definition) {

    override fun create(context: Scope): T = get(context)

}
