/*
 * Configures a Koin application. It first loads a module built from AppModule around the
 * Application, then the caller's module list, both with overrides allowed and eager instances off.
 * At INFO logging it also announces the context step and reports the definition count and load
 * time.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.di2

import android.app.Application
import app.di3.AppModule
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.dsl.module

class KoinStartupConfig(
    val application: Application,
    modules: ArrayList<Module>
) : Function1<KoinApplication, Unit> {
    val modules: List<Module> = modules

    override fun invoke(koinApp: KoinApplication) {
        val koin: Koin = koinApp.koin
        val logger: Logger = koin.logger
        val level = Level.INFO

        // The isAt check keeps the message from being shown when the logger is set above INFO.
        if (logger.isAt(level)) {
            logger.display(level, "[init] declare Android Context")
        }

        // Declare Android context
        koin.loadModules(
            listOf(module(moduleDeclaration = AppModule(application))),
            allowOverride = true,
            createEagerInstances = false,
        )

        // Both branches load the same list after the context module, and only the INFO branch
        // measures the call.
        if (logger.isAt(level)) {
            val time: Long = System.nanoTime()
            // Load modules
            koin.loadModules(
                modules,
                allowOverride = true, // KoinApplication's default; its own flag is private and nothing changes it
                createEagerInstances = false,
            )
            // Dividing nanoseconds by 1e6 gives milliseconds as a Double, so 2,500,000 ns becomes
            // 2.5 ms.
            val duration: Double = ((System.nanoTime() - time) / 1e6)
            val count: Int = koin.instanceRegistry.instances.size

            val message = "Started $count definitions in $duration ms"
            logger.display(level, message)
        } else {
            // Load modules
            koin.loadModules(
                modules,
                allowOverride = true, // KoinApplication's default; its own flag is private and nothing changes it
                createEagerInstances = false,
            )
        }
    }
}
