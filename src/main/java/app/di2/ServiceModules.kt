/*
 * Declares the Koin module for app services: eleven singletons, each built on first lookup and
 * then shared, and two factories that build a fresh instance on every request.
 */
package app.di2

import android.content.ContentResolver
import android.content.res.Resources
import clientpkg.ApiClient
import datapkg.LocalStore
import datapkg.RemoteStore
import datapkg.StoreSync
import org.koin.core.qualifier.named
import org.koin.dsl.module
import preferencespkg.PreferenceStore
import presenterpkg.ScreenPresenter
import scopepkg.LoaderScope

val serviceModules = module {
    // Qualified as "AppCoroutineScope", so lookups of LoaderScope must pass this same name to find
    // it.
    single<LoaderScope>(named("AppCoroutineScope"), definition = Clock)
    single<SettingsRepository>(definition = SettingsRepositoryDefinition)
    single<Resources>(definition = ResourcesDefinition)
    single<ContentResolver>(definition = ContentResolverGetter)
    single<PreferenceStore>(definition = PreferenceStoreDefinition)
    single<ApiClient>(definition = ApiClientDefinition)
    single<LocalStore>(definition = LocalStoreDefinition)
    single<RemoteStore>(definition = RemoteStoreDefinition)
    single<AccountStore>(definition = AccountStoreDefinition)
    single<StoreSync>(definition = StoreSyncDefinition)
    single<SessionRepository>(definition = SessionRepositoryDefinition)
    // Each injection of these two bindings gets its own instance, which also means a new
    // ServerSettingsJson adapter every time.
    factory<ScreenPresenter>(definition = ScreenPresenterDefinition)
    factory<ServerSettingsJson>(definition = ServerSettingsJsonDefinition)
}
