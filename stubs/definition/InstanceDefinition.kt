// Stand-in for Koin's BeanDefinition and Kind (org.koin.core.definition) under their obfuscated names.
package definition

typealias InstanceDefinition<T> = org.koin.core.definition.BeanDefinition<T>
typealias DefinitionKind = org.koin.core.definition.Kind
