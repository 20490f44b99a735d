package app.resources3

import ads.state.AdConfig
import android.content.Context
import data.AppEngine
import data.AppRepository
import data.AppStorage
import data.ResourceProvider
import app.mail.reply.DateFormatter
import org.koin.dsl.module

val appModule = module {
    single { AppStorage() }
    single { AppEngine(get()) }
    single { AppRepository(get()) }

    // The Context is supplied as a parameter when the provider is requested.
    factory { (context: Context) -> ResourceProvider(context.resources) }
    // A new AdConfig is built on each request, and each get() resolves its parameter type from
    // this container.
    factory { AdConfig(get(), get(), get()) }

    factory { DateFormatter() }
}
