package app.notification2

import app.notification.NotificationHelper
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope

/**
 * The ongoing "Email Launcher" notification's builder: the process-wide NotificationHelper (EmailNotification is a
 * copy of it). The scope and the ModuleScope argument are not used.
 */
object EmailNotificationFactory : (Scope, ModuleScope) -> NotificationHelper {
    override fun invoke(p1: Scope, p2: ModuleScope): NotificationHelper {
        return NotificationHelper.getInstance()!!
    }
}
