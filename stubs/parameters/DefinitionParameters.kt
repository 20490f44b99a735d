// Stand-in for Koin's ParametersHolder (org.koin.core.parameter) under the name the app's alarm scheduler factory uses.
package parameters

typealias DefinitionParameters = org.koin.core.parameter.ParametersHolder
