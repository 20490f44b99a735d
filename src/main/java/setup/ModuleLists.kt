package setup

import app.account.dialog.loginModule
import app.di2.AccountRepository
import app.locale.localeModule
import migration.DatabaseMigrator
import org.koin.core.module.Module
import org.koin.dsl.module

/** The dependency modules EmailApp starts the container with: data, core and feature modules. */
object DataModules {
    val modules: List<Module> = listOf(
        module {
            single { DatabaseMigrator() }
            single { AccountRepository.getInstance() }
        },
    )
}

object CoreModules {
    val modules: List<Module> = listOf(localeModule, loginModule)
}

object FeatureModules {
    val modules: List<Module> = listOf(messagelist.messageListDataModule, app.notification2.notificationModule)
}
