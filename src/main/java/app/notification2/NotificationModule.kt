/*
 * Declares the new-mail notification objects for Koin. All of them except EmailNotificationFactory
 * are singletons wired by get(), so a single repository, store, builder and manager is shared
 * across the process.
 */
package app.notification2

import android.content.Context
import app.di2.Clock
import java.util.concurrent.Executors
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.onClose
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module

/** The new-mail notification parts. */
val notificationModule = module {
    single { Clock() }
    factory(definition = EmailNotificationFactory)
    single { AccountStore(get()) }
    // The notifications persist in the private preferences file "new_mail_notifications", one
    // entry per account.
    single { NotificationStore(androidContext().getSharedPreferences("new_mail_notifications", Context.MODE_PRIVATE)) }
    single { NotificationRepository(get(), get(), get()) }
    single { SyncManager(get()) }
    single { IntentFactory() }
    // The single-thread executor runs channel rebuilds one at a time.
    single { NotificationHost(androidContext(), Executors.newSingleThreadExecutor()) }
    single { NotificationBuilder(androidContext(), get()) }
    single { MailNotificationManager(get(), get(), get(), get(), get(), get()) }
    single { NotificationCenter(androidContext(), get(), get(), get()) }
    single { notification.MessageNotifier(get(), get(), get()) }
    single { relogin.ReloginHandler(androidContext(), get()) }
    // When Koin closes this singleton, the push controller is stopped.
    single { push.controller.PushController(androidContext(), get(), get(), get(), get(), get()) } withOptions { onClose { it?.stop() } }
}
