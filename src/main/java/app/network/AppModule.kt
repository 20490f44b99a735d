/*
 * Koin module whose single definitions are each created once per container, on first lookup.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import org.koin.dsl.module

val appModule = module {

    // 🔹 ConnectivityManager ek hi baar
    single<ConnectivityManager> {
        // Needs a Context already registered in Koin, or resolution fails.
        get<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager
    }

    // 🔥 NetworkMonitor ek hi baar
    single<ConnectivityObserver> { NetworkMonitorFactory(this, it) as ConnectivityObserver }

}
