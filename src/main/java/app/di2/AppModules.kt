/*
 * Gathers the Koin modules the app loads: an inline module binding six singletons to function
 * objects, then the modules of other packages, kept in list order.
 */
package app.di2

import app.auth.login.AuthModules
import contextpkg.ContextService
import corepkg.CoreModule
import app.di.AppModule
import app.oauth2.HostLookup
import networkpkg.NetworkModule
import notificationpkg.AdBaseController
import org.koin.core.qualifier.named
import org.koin.dsl.module
import sessionpkg.Session
import storagepkg.StorageModule
import uipkg.UiModule

object AppModules {
    val modules = listOf(
        module {
            single<LoginFragmentHost>(definition = ProvideConstantFactory)
            single<AppController>(definition = ProvideNewInstanceFactory)
            // Registered under the qualifier "controllerExtensions", so it resolves only when
            // List<*> is requested with that same name; the definition object supplies the
            // contents.
            single<List<*>>(named("controllerExtensions"), definition = SingleDefinition)
            single<Session>(definition = ProvideSessionFactory)
            single<ContextService>(definition = ContextServiceDefinition)
            single<HostLookup>(definition = AccountRepository)
        },
        CoreModule.module,
        NetworkModule.module,
        UiModule.module,
        AdBaseController.module,
        StorageModule.module,
        AuthModules.authModule,
        AppModule.appModule,
    )
}
