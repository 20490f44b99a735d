/*
 * Factory function that assembles a NotificationRepository from four dependencies looked up in the
 * given Koin scope.
 */
package app.notification2

import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope
import storagepkg.Database
import storagepkg.RemoteDataSource

object NotificationServiceFactory : (Scope, ModuleScope) -> NotificationRepository {
    override fun invoke(p1: Scope, p2: ModuleScope): NotificationRepository {
        // Lookups follow the constructor order: AccountScopeFactory, Database, RemoteDataSource,
        // NotificationStore. Each is unqualified and parameterless, so the default definition of
        // each type is used, and every call builds a new repository.
        return NotificationRepository(
             p1.get(
            qualifier = null,
            clazz = AccountScopeFactory::class,
            parameters = null
        ) as AccountScopeFactory, p1.get(
            qualifier = null,
            clazz = Database::class,
            parameters = null
        ) as Database, p1.get(
            qualifier = null,
            clazz = RemoteDataSource::class,
            parameters = null
        ) as RemoteDataSource,  p1.get(
            qualifier = null,
            clazz = NotificationStore::class,
            parameters = null
        ) as NotificationStore)
    }
}
