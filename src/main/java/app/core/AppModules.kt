/*
 * Registers Koin factories, so each injection of LogcatSource or UriFetcher builds a new
 * implementation.
 */
package app.core

import org.koin.dsl.module

val appModule = module {
    factory<LogcatSource> { LogcatReader() }
    factory<UriFetcher> { ContentUriFetcher(get(), get()) }
}
