package account.backend

import app.di2.Account2
import backend.BackendModule
import java.util.concurrent.CopyOnWriteArraySet

class BackendRegistry(val factories: Map<String, BackendFactory>) {

    val containers = LinkedHashMap<String, BackendContainer>()
    val listeners = CopyOnWriteArraySet<AccountListener>()

    /**
     * Retrieves a backend for the given account.
     *
     * If the backend for this account has changed, it will get overwritten by a new instace.
     * Otherwise the same instance will be returned as before.
     *
     */
    fun getBackend(account: Account2): BackendModule {
        val backend: BackendModule
        // One lock covers lookup, creation and storing, so concurrent callers share one backend
        // per settings.
        synchronized(containers) {
            val container = containers[account.uuid]
            // Reuse only while both server settings equal the stored ones; any change creates a
            // new backend.
            if (container != null &&
                container.incomingServerSettings == account.incomingServerSettings &&
                container.outgoingServerSettings == account.outgoingServerSettings
            ) {
                return container.backend
            }

            // Factories are keyed by the incoming server type; an unknown type throws
            // IllegalStateException.
            val factory = factories[account.incomingServerSettings.type]
                ?: error("Unsupported account type")
            backend = factory.createBackend(account)
            containers[account.uuid] = BackendContainer(
                backend,
                account.incomingServerSettings, account.outgoingServerSettings
            )
        }
        // Runs outside the lock, and only when a new backend was created.
        listeners.forEach { it.onBackendChanged(account) }
        return backend
    }
}
