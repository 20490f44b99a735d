package account.backend

import app.di2.Account2
import backend.BackendModule

/**
 * Factory that creates a backend instance for a specific account type.
 */
interface BackendFactory {
    /**
     * Called while BackendRegistry holds its lock, only when no backend matches the current
     * settings.
     */
    fun createBackend(account: Account2): BackendModule
}
