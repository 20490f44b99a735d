/*
 * Scope-based factory that builds an EmailNotification from two Koin lookups.
 */
package app.notification2

import android.content.Context
import app.di2.AppConfigReader
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope

object EmailNotificationFactory : (Scope, ModuleScope) -> EmailNotification {
    override fun invoke(p1: Scope, p2: ModuleScope): EmailNotification {
        // Context and AppConfigReader are resolved unqualified and without parameters, in
        // constructor order. Each call constructs a new instance.
        return EmailNotification(
             p1.get(
            qualifier = null,
            clazz = Context::class,
            parameters = null
        ) as Context, p1.get(
            qualifier = null,
            clazz = AppConfigReader::class,
            parameters = null
        ) as AppConfigReader
        )
    }
}
