// Stand-in for Koin's module DSL entry (org.koin.dsl.module) under the obfuscated name the app's modules call.
package common

import org.koin.core.module.Module
import org.koin.dsl.module

object KoinContext {
    fun createModule(declaration: Module.() -> Unit): Module = module(moduleDeclaration = declaration)
}
