// Stand-in for Koin's InstanceFactory (org.koin.core.instance) as the app's copies use it: get builds an instance from the definition, create is each kind's own way to hand one out.
package app.provider3

import org.koin.core.definition.BeanDefinition as InstanceDefinition
import org.koin.core.scope.Scope
import org.koin.core.parameter.emptyParametersHolder

abstract class ProviderBase<T>(val definition: InstanceDefinition<T>) {
    open fun get(context: Scope): T = definition.definition(context, emptyParametersHolder())

    abstract fun create(context: Scope): T
}
