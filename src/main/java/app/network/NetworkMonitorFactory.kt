/*
 * Builds a network monitor from a Koin scope, chosen by API level: DefaultNetworkMonitor from API
 * 24, MarshmallowNetworkMonitor on 23, and LegacyNetworkMonitor below that. Each gets the
 * ConnectivityManager resolved from the scope.
 */
package app.network

import android.net.ConnectivityManager
import android.os.Build
import app.util.functions.Function2
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object NetworkMonitorFactory : Function2<Scope2, ModuleScope, Any> {
    override fun invoke(
        scope: Scope2,
        it: ModuleScope,
    ): Any {
        // Resolves the manager with no qualifier and no parameters.
        val connectivityManager = scope.get<ConnectivityManager>(ConnectivityManager::class, null, null)

        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> DefaultNetworkMonitor(connectivityManager)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> MarshmallowNetworkMonitor(connectivityManager)
            else -> LegacyNetworkMonitor(connectivityManager)
        }
    }
}
