// Stand-in for Koin's single-definition registration (Module.single: a SingleInstanceFactory indexed in the module).
package registry

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object Definitions {
    @OptIn(KoinInternalApi::class)
    fun <T> createSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }
}
