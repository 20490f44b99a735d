// Stand-in for Koin's Module (org.koin.core.module.Module) under its obfuscated name, with the flag the app reads.
package module

typealias ModuleDsl = org.koin.core.module.Module

val ModuleDsl.createdAtStart: Boolean get() = ModuleFlags.createdAtStart(this)
