package app.di2

import android.content.Context
import org.koin.java.KoinJavaComponent as KoinInit
import kotlin.lazy as createLazy
import app.jobs.JobScheduler
import kotlinx.coroutines.CoroutineScope as LoaderScope
import org.koin.core.qualifier.named

/**
 * Singleton object that provides lazy access to essential application dependencies
 * resolved from the root Koin scope.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object AppDependencies {
    // Application context reference
    val contextLazy: Lazy<Context> = createLazy {
        // The lookup runs inside the lazy block, so Koin must be started before the value is first
        // read.
        KoinInit.getKoin().scopeRegistry.rootScope.get<Context>()
    }

    // Core system services
    val coreServiceLazy: Lazy<AppConfigReader> = createLazy {
        KoinInit.getKoin().scopeRegistry.rootScope.get<AppConfigReader>()
    }

    // Background job management
    val jobSchedulerLazy: Lazy<JobScheduler> = createLazy {
        KoinInit.getKoin().scopeRegistry.rootScope.get<JobScheduler>()
    }

    // Application-wide coroutine scope
    val appScopeLazy: Lazy<LoaderScope> = createLazy {
        // The qualifier must match the name used where the scope is declared.
        KoinInit.getKoin().scopeRegistry.rootScope.get<LoaderScope>(
            named("AppCoroutineScope")
        )
    }

    // Account storage
    val moduleLoaderLazy: Lazy<AccountRepository> = createLazy {
        KoinInit.getKoin().scopeRegistry.rootScope.get<AccountRepository>()
    }

    // Notification settings
    val configLazy: Lazy<NotificationSettings> = createLazy {
        KoinInit.getKoin().scopeRegistry.rootScope.get<NotificationSettings>()
    }


    /**
     * Schedules all jobs only when at least one account exists. With no accounts, nothing is
     * scheduled.
     */
    fun initialize(context: Context) {
        val appContext: Context = context.applicationContext

        // Check for existing user accounts to determine if scheduled jobs are needed
        val hasAccounts = (KoinInit.get(AccountRepository::class.java) as AccountRepository).getAccounts().size > 0

        // Initialize background jobs only if user accounts exist
        if (hasAccounts) {
            // Reading the value performs the Koin lookup at this point.
            jobSchedulerLazy.value.scheduleAll()
        }
    }
}
