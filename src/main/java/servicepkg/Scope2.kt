package servicepkg

/** The Koin scope a definition resolves its dependencies from. */
typealias Scope2 = org.koin.core.scope.Scope
