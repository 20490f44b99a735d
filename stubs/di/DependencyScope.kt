// Stand-in for Koin's Scope (org.koin.core.scope) under the name the app's alarm scheduler factory uses.
package di

typealias DependencyScope = org.koin.core.scope.Scope
