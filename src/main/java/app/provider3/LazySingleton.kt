/*
 * Koin provider that caches the first instance it builds: create fills the cache under a lock, and
 * get returns the cached value or falls back to the base definition.
 */
package app.provider3

import org.koin.core.definition.BeanDefinition as InstanceDefinition
import org.koin.core.scope.Scope

class LazySingleton<T>(
    definition: InstanceDefinition<T>
) : ProviderBase<T>(definition) {

    @JvmField
    var instance: T? = null

    override fun create(context: Scope): T {
        // If initialized, get the single instance, otherwise, initialize with context
        synchronized(this) {
            if (instance == null) instance = get(context)
        }
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun get(context: Scope): T {
        return instance ?: super.get(context)
    }

}
