package setup

import app.account.dialog.loginModule
import app.di2.AccountRepository
import app.locale.localeModule
import migration.DatabaseMigrator
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The dependency modules EmailApp starts the container with: data, core and feature modules. */
object DataModules {
    val modules: List<Module> = listOf(
        module {
            single { DatabaseMigrator() }
            single { AccountRepository.getInstance() }
        },
        backend.mailDataModule,
    )
}

object CoreModules {
    val modules: List<Module> = listOf(localeModule, loginModule, app.core.appModule, app.account.accountModule)
}

object FeatureModules {
    val modules: List<Module> = listOf(
        messagelist.messageListDataModule,
        messagelist.messageListModule,
        app.mail.reply.module,
        module { single { app.di2.AppConfigReader(androidContext()) } },
        app.notification2.notificationModule,
        app.network.appModule,
        app.jobs.WorkModuleHolder.workModule,
        app.folders2.foldersModule,
        mail.preview.MailModules.mailModule,
        app.changelog.changeLogModule,
    )
}
