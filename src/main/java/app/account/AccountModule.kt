/*
 * Registers a single shared AccountSearchFields instance in a Koin module.
 */
package app.account

import org.koin.dsl.module

val accountModule = module {
    single { AccountSearchFields() }
}
