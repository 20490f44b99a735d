// Stand-in for Koin's BeanDefinition (org.koin.core.definition) under the name the app's instance factories use.
package app.definition

typealias InstanceDefinition<T> = org.koin.core.definition.BeanDefinition<T>
