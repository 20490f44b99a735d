/*
 * Koin module configurer that registers the given Application as one shared instance, also
 * resolvable as Context.
 */
package app.di3

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

internal class AppModule(application: Application) : (Module) -> Unit {

    val context: Context = application

    override fun invoke(module: Module) {
        module.single { context as Application } bind Context::class
    }
}
