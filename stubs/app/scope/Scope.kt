// Stand-in for Koin's Scope (org.koin.core.scope) under the name the app's instance factories use.
package app.scope

typealias Scope = org.koin.core.scope.Scope
