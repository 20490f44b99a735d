@file:JvmName("MailModule")

package app.mail.reply

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module with factories for [DateFormatter] and [ReplyFormatter].
 */
@JvmField
val module: Module = module {
    // Registered with factory rather than single, so each lookup builds a new instance.
    // ReplyFormatterFactory resolves DateFormatter from here.
    factory<DateFormatter>(definition = DateFormatterFactory())

    factory<ReplyFormatter>(definition = ReplyFormatterFactory())
}
